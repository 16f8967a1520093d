#!/usr/bin/env python3
"""Add a plain definition of every resource that src/main/java names through an app or vendor R
class and that no library AAR defines, and write res/values/public.xml with the ids of the tree's R
tables.

  tools/gen-res.py [--src src/main/java] [--res src/main/res] [--aars DIR ...]

--aars: folders holding one folder per AAR (each with res/ and/or R.txt), e.g. libs/target/aars.
Names an AAR defines are left to the AAR.  Existing definitions in res/ are never touched: only
missing (type, name) pairs are added (values go to the generated values files, other types get a
new file).  public.xml is rewritten on every run from everything res/ defines.
"""
import argparse
import colorsys
import hashlib
import os
import re
import sys
import xml.etree.ElementTree as ET
from collections import defaultdict

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import res_refs  # noqa: E402

ANDROID_NS = 'http://schemas.android.com/apk/res/android'
VALUE_TYPES = {'string', 'color', 'dimen', 'id', 'style', 'attr', 'plurals', 'array', 'bool',
               'integer', 'styleable', 'fraction'}
VALUE_FILE = {'string': 'strings', 'color': 'colors', 'dimen': 'dimens', 'id': 'ids', 'style': 'styles',
              'attr': 'attrs', 'styleable': 'attrs', 'plurals': 'plurals', 'array': 'arrays',
              'bool': 'bools', 'integer': 'integers'}
# R packages whose resources come from public libraries' AARs only
LIB_NAMESPACES = ('android', 'androidx.', 'com.google.android.material')
# Kotlin synthetic view ids (kotlinx.android.synthetic.main.activity_login.*), not R references
EXTRA_REFS = [('com.ixlalor.accountsdk', 'layout', 'activity_login'),
              ('com.ixlalor.accountsdk', 'id', 'loadview'),
              ('com.ixlalor.accountsdk', 'id', 'webview')]
# styleables read by raw index only (the code names no attr): attr names taken from the fields
# they set, in index order, and the format of the getter that reads them
RAW_INDEX_STYLEABLES = {
    'ImageItem': [('clearButtonPosition', 'integer')],
    'CommentImageView': [('commentImageSrc', 'string')],
    'SquareNestLayout': [('thumbnailSpacing', 'dimension')],
    'DashLine': [('dashGap', 'dimension'), ('dashLineColor', 'color'),
                 ('dashLineWidth', 'dimension'), ('dashSolidLength', 'dimension')],
}
# aapt v1 requires attr to be type 0x01 ("First type is not attr!"); the tables have anim at 0x01
# and attr at 0x04, so neither type can keep the tables' ids.  Unpinned, attr fills type 0x01.
# (Names above are in alphabetical order = index order: unpinned attrs get ids in definition
# order, attrs.xml lists them sorted, and aapt orders a styleable by attr id.)
UNPINNED_TYPES = ('attr', 'anim')
GETTER_FORMAT = {
    'Dimension': 'dimension', 'DimensionPixelSize': 'dimension', 'DimensionPixelOffset': 'dimension',
    'LayoutDimension': 'dimension', 'Color': 'color', 'ColorStateList': 'reference|color',
    'Boolean': 'boolean', 'Int': 'integer', 'Integer': 'integer', 'Float': 'float',
    'String': 'string', 'Text': 'string', 'TextArray': 'reference', 'Drawable': 'reference|color',
    'ResourceId': 'reference', 'Fraction': 'fraction',
}


# ------------------------------------------------------------------ library names
def aar_names(dirs):
    """{(type, name)} defined by the AARs under dirs (R.txt, else the res/ files)."""
    names = set()
    for d in dirs:
        for aar in sorted(os.listdir(d)):
            p = os.path.join(d, aar)
            rtxt = os.path.join(p, 'R.txt')
            if os.path.isfile(rtxt):
                for line in open(rtxt, encoding='utf-8', errors='replace'):
                    f = line.split()
                    if len(f) >= 3:
                        names.add((f[1], f[2]))
            elif os.path.isdir(os.path.join(p, 'res')):
                names |= res_definitions(os.path.join(p, 'res'))
    return names


def res_definitions(res):
    """{(type, name)} that a res/ folder defines (styleable index names included)."""
    out = set()
    for sub in sorted(os.listdir(res)) if os.path.isdir(res) else []:
        folder = os.path.join(res, sub)
        typ = sub.split('-')[0]
        for f in sorted(os.listdir(folder)):
            path = os.path.join(folder, f)
            if typ != 'values':
                out.add((typ, f.split('.')[0]))
                if f.endswith('.xml'):
                    try:
                        text = open(path, encoding='utf-8').read()
                    except UnicodeDecodeError:
                        continue
                    for m in re.finditer(r'"@\+id/(\w+)"', text):
                        out.add(('id', m.group(1)))
                continue
            try:
                root = ET.parse(path).getroot()
            except ET.ParseError:
                continue
            for el in root:
                out |= value_names(el)
    return out


def value_names(el):
    tag = el.tag
    name = el.get('name')
    if not name or tag == 'public':
        return set()
    rname = name.replace('.', '_')
    if tag == 'item':
        typ = el.get('type')
    elif tag in ('string-array', 'integer-array', 'array'):
        typ = 'array'
    elif tag == 'declare-styleable':
        s = {('styleable', rname)}
        for a in el.findall('attr'):
            an = a.get('name')
            s.add(('styleable', rname + '_' + an.replace(':', '_')))
            if ':' not in an and a.get('format') or a.findall('enum') or a.findall('flag'):
                s.add(('attr', an))
        return s
    else:
        typ = tag
    return {(typ, rname)} if typ else set()


# ------------------------------------------------------------------ plain values
def colour(name):
    h = int(hashlib.md5(name.encode()).hexdigest()[:8], 16)
    r, g, b = colorsys.hsv_to_rgb((h % 360) / 360.0, 0.45 + (h >> 9) % 30 / 100.0, 0.55 + (h >> 15) % 30 / 100.0)
    return '#FF%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))


def dimen(name):
    n = name.lower()
    m = re.search(r'(?:^|_)(\d+(?:_\d+)?)_?(dp|sp|px)(?:$|_)', n) or re.search(r'(?:^|_)(dp|sp|px)_?(\d+(?:_\d+)?)(?:$|_)', n)
    if m:
        num, unit = (m.group(1), m.group(2)) if m.group(1)[0].isdigit() else (m.group(2), m.group(1))
        return num.replace('_', '.') + unit
    if re.search(r'text_?size|font|textsize|_sp$|title_size|txt_size', n):
        return '14sp'
    if re.search(r'divider|line|stroke|border', n):
        return '1dp'
    if re.search(r'radius|corner', n):
        return '8dp'
    if re.search(r'elevation|shadow', n):
        return '4dp'
    if re.search(r'icon|avatar|image|img|size', n):
        return '24dp'
    if re.search(r'height|width', n):
        return '48dp'
    if re.search(r'margin|padding|space|spacing|gap|offset|inset', n):
        return '16dp'
    return '8dp'


def attr_format_by_name(name):
    n = name.lower()
    if n.endswith('style') or n in ('avatarstacklayout', 'circlecollapsibletoolbar', 'commentview',
                                      'stickertooltip', 'topicmotionlayout'):
        return 'reference'
    if 'color' in n:
        return 'color'
    if re.search(r'radius|width|height|size|margin|padding|spacing|offset', n):
        return 'dimension'
    if n.startswith(('is', 'show', 'enable', 'has')):
        return 'boolean'
    return 'reference'


def style_parent(rname):
    n = rname.lower()
    if 'bottomsheet' in n:
        return 'Theme.MaterialComponents.DayNight.BottomSheetDialog'
    if 'dialog' in n and ('theme' in n or 'alertdialog' in n or n.startswith('dialog_')
                          or n in ('loadingdialog', 'verify_sys_dialog', 'publishmenubottomdialogstyle')):
        return 'Theme.MaterialComponents.DayNight.Dialog'
    if 'hasactionbar' in n:
        return 'Theme.MaterialComponents.DayNight.DarkActionBar'
    if 'theme' in n or n == 'activity_noneanimation':   # activity_noneAnimation: given to setTheme()
        return 'Theme.MaterialComponents.DayNight.NoActionBar'
    if 'textappearance' in n:
        return 'TextAppearance.AppCompat'
    return ''


def style_name(rname):
    """Theme_Community_DayNight -> Theme.Community.DayNight (capitalised names are dotted)."""
    return rname.replace('_', '.') if rname[:1].isupper() else rname


def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;')


# ------------------------------------------------------------------ main
def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--src', default='src/main/java')
    ap.add_argument('--res', default='src/main/res')
    ap.add_argument('--aars', nargs='*', default=[])
    ap.add_argument('--public-only', action='store_true', help='only rewrite public.xml')
    a = ap.parse_args()

    vals, arrays = res_refs.read_tables(a.src)
    # one id per (type, name); the countrycode bool table is corrupt (attr type byte)
    table = {}
    for pkg in sorted(vals):
        for typ, entries in vals[pkg].items():
            if typ == 'styleable':
                continue
            for name, v in entries.items():
                if typ == 'bool' and (v >> 16) & 0xff != 0x05:
                    continue
                table.setdefault((typ, name), v)
    attr_by_id = {v: n for (t, n), v in table.items() if t == 'attr'}

    if not a.public_only:
        generate(a, vals, arrays, table, attr_by_id)
    write_public(a.res, table)


def generate(a, vals, arrays, table, attr_by_id):
    refs = res_refs.scan_refs(a.src)
    for r in EXTRA_REFS:
        refs.setdefault(r, ['(synthetic)'])
    lib = aar_names(a.aars)
    have = res_definitions(a.res)
    overlap = sorted(k for k in have & lib if k[0] not in ('id', 'attr') and not k[0] == 'styleable')
    if overlap:
        print('res/ also defines %d names an AAR defines (res/ wins): %s' % (
            len(overlap), ' '.join('%s/%s' % k for k in overlap)), file=sys.stderr)
    db_layouts = res_refs.binding_layout_tags(a.src)
    db_names = {n for _, n in db_layouts}

    need = defaultdict(set)    # type -> names
    for (rp, typ, name) in refs:
        if rp == 'android' or rp.startswith(LIB_NAMESPACES) and (typ, name) in lib:
            continue
        if rp.startswith(LIB_NAMESPACES):
            # a library namespace name missing from the AARs at hand: the full library set has it
            continue
        if (typ, name) in lib:
            continue
        need[typ].add(name)
    for _, n in db_layouts:
        if ('layout', n) not in lib:
            need['layout'].add(n)

    # ---- styleables: arrays and their attrs, in index order
    styleable_idx = {}             # index constant -> index (tables)
    for pkg in vals:
        styleable_idx.update(vals[pkg].get('styleable', {}))
    table_arrays = {}
    for pkg in arrays:
        for name, elems in arrays[pkg].items():
            table_arrays[name] = elems
    st_refs = need.pop('styleable', set())
    st_arrays = {n for n in st_refs if n in table_arrays or n in RAW_INDEX_STYLEABLES
                 or any(o.startswith(n + '_') for o in st_refs)}
    st_attrs = defaultdict(list)   # array -> [attr names, 'android:x' for platform]
    for arr in sorted(st_arrays):
        if arr in RAW_INDEX_STYLEABLES:
            st_attrs[arr] = [n for n, _ in RAW_INDEX_STYLEABLES[arr]]
            continue
        if arr in table_arrays:
            consts = {c[len(arr) + 1:]: i for c, i in styleable_idx.items() if c.startswith(arr + '_')}
            by_idx = {i: c for c, i in consts.items()}
            for i, e in enumerate(table_arrays[arr]):
                nm = by_idx.get(i)
                if nm is None:
                    nm = attr_by_id.get(e) if isinstance(e, int) else e[2]
                st_attrs[arr].append(nm)
        for c in sorted(st_refs):
            if c.startswith(arr + '_'):
                nm = c[len(arr) + 1:]
                if nm not in st_attrs[arr] and not any(
                        c.startswith(o + '_') and len(o) > len(arr) for o in st_arrays):
                    st_attrs[arr].append(nm)
    # drop arrays that an AAR defines (their index constants come with them)
    for arr in list(st_attrs):
        if ('styleable', arr) in lib:
            del st_attrs[arr]

    # ---- attr formats from the TypedArray getters
    getter_fmt = defaultdict(set)
    for path in res_refs.source_files(a.src):
        if res_refs.is_r_table(path):
            continue
        text = open(path, encoding='utf-8', errors='replace').read()
        for m in re.finditer(r'\bget(\w+?)\(\s*[\w.$]*styleable\.(\w+)', text):
            if m.group(1) in GETTER_FORMAT:
                getter_fmt[m.group(2)].add(GETTER_FORMAT[m.group(1)])
        # when (attr) { R.styleable.X -> y = getInt(attr, 0) }
        for m in re.finditer(r'styleable\.(\w+)\s*->\s*\{?[^\n]*?\bget(\w+?)\(\s*\w+\s*[,)]', text):
            if m.group(2) in GETTER_FORMAT:
                getter_fmt[m.group(1)].add(GETTER_FORMAT[m.group(2)])
    attr_fmt = {}
    for arr, names in st_attrs.items():
        for i, nm in enumerate(names):
            if nm.startswith('android_'):
                continue
            fmts = getter_fmt.get(arr + '_' + nm)
            if arr in RAW_INDEX_STYLEABLES:
                fmts = {RAW_INDEX_STYLEABLES[arr][i][1]}
            f = '|'.join(sorted(set('|'.join(sorted(fmts)).split('|')))) if fmts else attr_format_by_name(nm)
            attr_fmt.setdefault(nm, f)
    for nm in need.pop('attr', set()):
        attr_fmt.setdefault(nm, attr_format_by_name(nm))

    values = defaultdict(list)     # values file -> [xml lines]
    added = defaultdict(int)

    def add_value(typ, name, line):
        if (typ, name.replace('.', '_')) in have:
            return
        have.add((typ, name.replace('.', '_')))
        values[VALUE_FILE[typ]].append(line)
        added[typ] += 1

    for nm in sorted(attr_fmt):
        if ('attr', nm) in lib or ('attr', nm) in have:
            continue
        add_value('attr', nm, '    <attr name="%s" format="%s" />' % (nm, attr_fmt[nm]))
    for arr in sorted(st_attrs):
        if ('styleable', arr) in have:
            continue
        body = ''.join('\n        <attr name="%s" />' % (n.replace('android_', 'android:', 1)
                                                          if n.startswith('android_') else n)
                       for n in st_attrs[arr])
        add_value('styleable', arr, '    <declare-styleable name="%s">%s\n    </declare-styleable>' % (arr, body))

    for name in sorted(need.pop('string', set())):
        add_value('string', name, '    <string name="%s">%s</string>' % (name, name))
    for name in sorted(need.pop('color', set())):
        add_value('color', name, '    <color name="%s">%s</color>' % (name, colour(name)))
    for name in sorted(need.pop('dimen', set())):
        add_value('dimen', name, '    <dimen name="%s">%s</dimen>' % (name, dimen(name)))
    for name in sorted(need.pop('id', set())):
        add_value('id', name, '    <item name="%s" type="id" />' % name)
    for name in sorted(need.pop('bool', set())):
        add_value('bool', name, '    <bool name="%s">false</bool>' % name)
    for name in sorted(need.pop('integer', set())):
        add_value('integer', name, '    <integer name="%s">%d</integer>' % (name, 3 if 'column' in name else 1))
    for name in sorted(need.pop('plurals', set())):
        add_value('plurals', name, '    <plurals name="%s">\n        <item quantity="one">%s</item>\n'
                  '        <item quantity="other">%s</item>\n    </plurals>' % (name, name, name))
    for name in sorted(need.pop('array', set())):
        add_value('array', name, '    <string-array name="%s">\n        <item>%s</item>\n    </string-array>' % (name, name))
    for rname in sorted(need.pop('style', set())):
        sname = style_name(rname)
        add_value('style', sname, '    <style name="%s" parent="%s" />' % (sname, style_parent(rname)))

    os.makedirs(os.path.join(a.res, 'values'), exist_ok=True)
    for fname, lines in sorted(values.items()):
        path = os.path.join(a.res, 'values', fname + '.xml')
        if os.path.exists(path):
            old = open(path, encoding='utf-8').read()
            new = old.replace('</resources>', '\n'.join(lines) + '\n</resources>')
        else:
            new = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n'
        open(path, 'w', encoding='utf-8').write(new)

    # ---- file resources
    def write(folder, name, ext, text, typ):
        path = os.path.join(a.res, folder, name + ext)
        if os.path.exists(path):
            return
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w', encoding='utf-8').write('<?xml version="1.0" encoding="utf-8"?>\n' + text if ext == '.xml' else text)
        added[typ] += 1

    ns = 'xmlns:android="%s"' % ANDROID_NS
    frame = '<FrameLayout %s\n    android:layout_width="match_parent"\n    android:layout_height="match_parent" />\n'
    for name in sorted(need.pop('layout', set())):
        if ('layout', name) in have:
            continue
        if name in db_names:
            body = '<layout %s>\n\n    <FrameLayout\n        android:layout_width="match_parent"\n' \
                   '        android:layout_height="match_parent" />\n</layout>\n' % ns
        else:
            body = frame % ns
        write('layout', name, '.xml', body, 'layout')
    for folder, name in sorted(db_layouts):
        if folder != 'layout' and not os.path.exists(os.path.join(a.res, folder, name + '.xml')):
            write(folder, name, '.xml', '<layout %s>\n\n    <FrameLayout\n        android:layout_width="match_parent"\n'
                  '        android:layout_height="match_parent" />\n</layout>\n' % ns, 'layout (variant)')
    for name in sorted(need.pop('drawable', set())):
        if ('drawable', name) not in have:
            write('drawable', name, '.xml', '<shape %s>\n    <solid android:color="%s" />\n</shape>\n' % (ns, colour(name)), 'drawable')
    for name in sorted(need.pop('mipmap', set())):
        if ('mipmap', name) not in have:
            write('mipmap', name, '.xml', '<shape %s>\n    <solid android:color="%s" />\n    <size android:width="48dp" android:height="48dp" />\n</shape>\n' % (ns, colour(name)), 'mipmap')
    for name in sorted(need.pop('menu', set())):
        if ('menu', name) not in have:
            write('menu', name, '.xml', '<menu %s />\n' % ns, 'menu')
    for name in sorted(need.pop('anim', set())):
        if ('anim', name) not in have:
            write('anim', name, '.xml', '<set %s />\n' % ns, 'anim')
    for name in sorted(need.pop('xml', set())):
        if ('xml', name) not in have:
            write('xml', name, '.xml', '<PreferenceScreen %s />\n' % ns, 'xml')
    for name in sorted(need.pop('raw', set())):
        if ('raw', name) not in have:
            # nx_loading*: Lottie animations (LottieAnimationView.setAnimation(R.raw.x)); an empty one
            write('raw', name, '.json', '{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":100,"h":100,"layers":[]}\n', 'raw')
    for name in sorted(need.pop('font', set())):
        if ('font', name) not in have:
            write('font', name, '.xml', '<font-family %s />\n' % ns, 'font')
    if need:
        print('not handled:', {k: sorted(v) for k, v in need.items() if v}, file=sys.stderr)
    for t in sorted(added):
        print('added %-18s %d' % (t, added[t]))


def write_public(res, table):
    """public.xml: every (type, name) res/ defines that the tree's tables give an id."""
    defs = res_definitions(res)
    lines = []
    for typ, name in sorted(defs, key=lambda k: table.get(k, 0)):
        if typ == 'styleable' or typ in UNPINNED_TYPES or (typ, name) not in table:
            continue
        v = table[(typ, name)]
        if typ == 'style':
            name = style_resource_name(res, name)
        lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (typ, name, v))
    out = ('<?xml version="1.0" encoding="utf-8"?>\n<!-- Ids of the tree\'s R tables (src/main/java/**/R$*.java, R.java)'
           ' for every resource that res/ defines, except attr and anim (aapt v1 needs attr as type'
           ' 0x01); written by tools/gen-res.py. -->\n<resources>\n'
           + '\n'.join(lines) + '\n</resources>\n')
    open(os.path.join(res, 'values', 'public.xml'), 'w', encoding='utf-8').write(out)
    print('public.xml: %d pinned from the tables' % len(lines))


_style_names = None


def style_resource_name(res, rname):
    global _style_names
    if _style_names is None:
        _style_names = {}
        for sub in os.listdir(res):
            if sub.startswith('values'):
                for f in os.listdir(os.path.join(res, sub)):
                    try:
                        root = ET.parse(os.path.join(res, sub, f)).getroot()
                    except ET.ParseError:
                        continue
                    for el in root.findall('style'):
                        _style_names[el.get('name').replace('.', '_')] = el.get('name')
    return _style_names.get(rname, rname)


if __name__ == '__main__':
    main()
