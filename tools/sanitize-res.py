#!/usr/bin/env python3
"""Copy resources into a form that Debian's aapt (v1, Android 10 framework-res) accepts.

  sanitize-res.py aars AARS_DIR OUT_DIR
      AARS_DIR holds one folder per AAR (res/, AndroidManifest.xml).  Each AAR's res/ is copied to
      OUT_DIR/<aar>/res with the fixes below; prints "<res dir>\t<package>" for each AAR that has
      res/ (in name order).
  sanitize-res.py app APP_RES OUT_DIR
      Copies the app's res/ to OUT_DIR, turning data-binding layouts (<layout> root) into plain
      layouts, as the data-binding compiler does: the <data> block and the <layout> wrapper go, the
      root view gets android:tag="<folder>/<name>_0" (the tag DataBinderMapperImpl looks up) and
      binding expressions ("@{...}") are dropped.
  sanitize-res.py r R_DIR PACKAGE EXTRA_PACKAGES_FILE [LSTAR_STYLEABLES_FILE]
      Strips the comments (javadoc tables of every styleable) from R_DIR/<PACKAGE>/R.java that aapt
      wrote (a quarter of the size to compile) and writes the same class for each package listed
      in EXTRA_PACKAGES_FILE (one a line), as aapt --extra-packages does. The styleables named in
      LSTAR_STYLEABLES_FILE get android:lStar back (array entry and <name>_android_lStar index).

Fixes for the AARs (current AndroidX/Material res vs aapt v1 + API 29 framework):
  * <attr name="android:lStar"/> and android:lStar="..." (core >= 1.7): dropped (no such attr in API 29);
    the styleables that held it are listed in OUT_DIR/lstar-styleables.txt, and the r step puts the
    attr (android.R.attr.lStar of the Android API the program runs on) back into their R arrays
  * <id name="x"/> in values (lifecycle/savedstate/core): -> <item type="id" name="x"/>
  * <macro> (material 1.12): inlined into the @macro/ references, then dropped
  * folders for API levels above 29 (-v30, -v31, ... using @android:color/system_* etc.): dropped
  * <dimen>30%</dimen>: -> <item type="fraction">, and @dimen/ references to it -> @fraction/
  * <attr name="android:x" format=".."/> redefinitions (constraintlayout): format removed; an attr
    listed twice in one declare-styleable: second one removed
  * @id/x forward references in layouts (material): -> @+id/x
"""
import os
import re
import shutil
import sys

MAX_API = 29
LSTAR = 0x01010647  # android.R.attr.lStar (API 31+)
LSTAR_STYLEABLES = set()


def api_level(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0


def fix_values(text, macros, fractions):
    for m in re.finditer(r'<declare-styleable\s+name="([^"]+)"\s*>(.*?)</declare-styleable>', text, re.S):
        if re.search(r'<attr\s+name="android:lStar"', m.group(2)):
            LSTAR_STYLEABLES.add(m.group(1))
    text = re.sub(r'\s*<attr\s+name="android:lStar"\s*/>', '', text)
    text = re.sub(r'<attr\s+name="android:lStar"[^>]*>.*?</attr>', '', text, flags=re.S)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>',
                  r'<item type="fraction" name="\1">\2</item>', text)
    text = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)

    def dedupe(m):
        seen = set()

        def one(a):
            n = a.group(1)
            if n in seen:
                return ''
            seen.add(n)
            return a.group(0)
        return re.sub(r'\s*<attr\s+name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', one, m.group(0), flags=re.S)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)
    return inline_macros(fraction_refs(text, fractions), macros)


def fraction_refs(text, fractions):
    return re.sub(r'@dimen/(\w+)', lambda m: ('@fraction/' if m.group(1) in fractions else '@dimen/') + m.group(1), text)


def inline_macros(text, macros):
    for _ in range(5):
        new = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def fix_xml(text, macros, fractions, is_layout):
    text = fraction_refs(re.sub(r'\s+android:lStar="[^"]*"', '', text), fractions)
    if is_layout:
        text = re.sub(r'"@id/', '"@+id/', text)
    return inline_macros(text, macros)


def read_macros(res):
    """The <macro> values and the names of the percentage dimens (they become fractions)."""
    macros, fractions = {}, set()
    for sub in os.listdir(res):
        if sub.startswith('values'):
            for f in os.listdir(os.path.join(res, sub)):
                if f.endswith('.xml'):
                    text = open(os.path.join(res, sub, f), encoding='utf-8').read()
                    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', text):
                        macros[m.group(1)] = m.group(2).strip()
                    fractions.update(re.findall(r'<dimen\s+name="([^"]+)"\s*>\s*[-0-9.]+%p?\s*</dimen>', text))
    return macros, fractions


def sanitize(src, dst):
    macros, fractions = read_macros(src)
    for sub in sorted(os.listdir(src)):
        if api_level(sub) > MAX_API:
            continue
        os.makedirs(os.path.join(dst, sub), exist_ok=True)
        for f in sorted(os.listdir(os.path.join(src, sub))):
            s, d = os.path.join(src, sub, f), os.path.join(dst, sub, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            if sub.startswith('values'):
                text = fix_values(text, macros, fractions)
            else:
                text = fix_xml(text, macros, fractions, sub.startswith('layout'))
            open(d, 'w', encoding='utf-8').write(text)


def manifest_package(path):
    if not os.path.isfile(path):
        return None
    m = re.search(r'<manifest\b[^>]*\bpackage="([^"]+)"', open(path, encoding='utf-8').read(), re.S)
    return m.group(1) if m else None


def do_aars(aars, out):
    if os.path.isdir(out):
        shutil.rmtree(out)
    for aar in sorted(os.listdir(aars)):
        res = os.path.join(aars, aar, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        pkg = manifest_package(os.path.join(aars, aar, 'AndroidManifest.xml')) or ''
        if aar.startswith(('com.android.support.', 'android.arch.')):
            # the old support libraries' res repeats AndroidX's under the same names: their R only
            print('-\t%s' % pkg)
            continue
        dst = os.path.join(out, aar, 'res')
        sanitize(res, dst)
        print('%s\t%s' % (dst, pkg))
    open(os.path.join(out, 'lstar-styleables.txt'), 'w').write(''.join(n + '\n' for n in sorted(LSTAR_STYLEABLES)))


def strip_binding(text, tag):
    body = re.sub(r'<data\b.*?</data>|<data\s*/>', '', text, flags=re.S)
    m = re.search(r'<layout\b([^>]*)>(.*)</layout>', body, re.S)
    if not m:
        return text
    nsattrs = ' '.join(re.findall(r'xmlns:\w+="[^"]*"', m.group(1)))
    inner = m.group(2)
    inner = re.sub(r'\s+[\w:]+="@\{[^"]*\}"', '', inner)
    inner = re.sub(r'\s+[\w:]+="@=\{[^"]*\}"', '', inner)

    def root(mm):
        attrs = mm.group(2)
        for ns in re.findall(r'xmlns:\w+="[^"]*"', nsattrs):
            if ns.split('=')[0] not in attrs:
                attrs = ' ' + ns + attrs
        attrs = re.sub(r'\s+android:tag="[^"]*"', '', attrs)
        attrs = ' android:tag="%s"' % tag + attrs
        return '<' + mm.group(1) + attrs
    inner = re.sub(r'<([\w.$]+)(\s[^>]*|)(?=/?>)', root, inner.lstrip(), count=1, flags=re.S)
    head = '<?xml version="1.0" encoding="utf-8"?>\n' if text.lstrip().startswith('<?xml') else ''
    return head + inner.strip() + '\n'


def do_app(res, out):
    if os.path.isdir(out):
        shutil.rmtree(out)
    shutil.copytree(res, out)
    n = 0
    for sub in sorted(os.listdir(out)):
        if not sub.startswith('layout'):
            continue
        for f in sorted(os.listdir(os.path.join(out, sub))):
            p = os.path.join(out, sub, f)
            text = open(p, encoding='utf-8').read()
            if re.search(r'^\s*(?:<\?xml[^>]*>\s*)?(?:<!--.*?-->\s*)*<layout\b', text, re.S):
                open(p, 'w', encoding='utf-8').write(strip_binding(text, '%s/%s_0' % (sub, f[:-4])))
                n += 1
    print('data-binding layouts turned plain: %d' % n, file=sys.stderr)


def add_lstar(text, name):
    """Puts android:lStar into styleable NAME as aapt would with an API 31+ framework: the array
    sorted by attr id, each NAME_x index renumbered, NAME_android_lStar added."""
    m = re.search(r'public static final int\[\] %s = \{([^}]*)\};\n' % name, text)
    if not m:
        return text
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
    if LSTAR in ids:
        return text
    order = sorted(ids + [LSTAR])
    nxt = text.find('public static final int[] ', m.end())
    nxt = len(text) if nxt < 0 else nxt
    fields = re.sub(r'(public static final int %s_\w+ = )(\d+);' % name,
                    lambda f: '%s%d;' % (f.group(1), order.index(ids[int(f.group(2))])), text[m.end():nxt])
    fields = '        public static final int %s_android_lStar = %d;\n' % (name, order.index(LSTAR)) + fields
    array = 'public static final int[] %s = {\n            %s\n        };\n' % (
        name, ', '.join('0x%08x' % a for a in order))
    return text[:m.start()] + array + fields + text[nxt:]


def do_r(rdir, pkg, extra_file, lstar_file=None):
    p = os.path.join(rdir, pkg.replace('.', '/'), 'R.java')
    text = open(p, encoding='utf-8').read()
    text = re.sub(r'[ \t]*/\*.*?\*/[ \t]*\n', '', text, flags=re.S)
    for name in (open(lstar_file, encoding='utf-8').read().split() if lstar_file and os.path.isfile(lstar_file) else []):
        text = add_lstar(text, name)
    # the R of each other package is the same table: its nested classes extend the manifest
    # package's, whose fields they inherit (a field access resolves through the superclass)
    text = text.replace('public static final class ', 'public static class ')
    open(p, 'w', encoding='utf-8').write(text)
    kinds = re.findall(r'public static class (\w+) ', text)
    for extra in open(extra_file, encoding='utf-8').read().split():
        d = os.path.join(rdir, extra.replace('.', '/'))
        os.makedirs(d, exist_ok=True)
        body = ''.join('    public static final class %s extends %s.R.%s {\n    }\n' % (k, pkg, k) for k in kinds)
        open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write(
            'package %s;\n\npublic final class R {\n%s}\n' % (extra, body))


if __name__ == '__main__':
    if len(sys.argv) in (5, 6) and sys.argv[1] == 'r':
        do_r(*sys.argv[2:])
    elif len(sys.argv) == 4 and sys.argv[1] in ('aars', 'app'):
        (do_aars if sys.argv[1] == 'aars' else do_app)(sys.argv[2], sys.argv[3])
    else:
        sys.exit(__doc__)
