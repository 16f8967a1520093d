#!/usr/bin/env python3
"""Repoint imports that name a package or class the tree doesn't have.

The decompiler left imports such as `import lf.ArticleList`, `import hiltmanagers.FragmentComponentManager`
or `import com.dalreren.perftest.Foo` where Foo is declared in another package. This script:

  1. indexes every declaration of src/main/java (top-level classes/objects/interfaces/typealiases,
     Kotlin top-level functions and properties, Kotlin file facades `FooKt`);
  2. indexes the library packages and classes (jars given with --libs, a folder of .jar files;
     AAR classes.jar must be unpacked there first), plus the platform packages (android.*, java.*, ...);
  3. for each import whose class is declared neither in the tree at that name nor in a library,
     looks for the class by simple name:
       - Hilt/Dagger classes whose package was mangled (explicit table, members checked against the jar),
       - exactly one declaration of that name in the tree (program rules below),
       - several: the one whose members the importing file uses, when only one fits;
  4. rewrites the import line in place (only the qualified name changes) and writes a TSV report.

Program rules: files of program A (everything but the two groups below) never get pointed at
program B (net.ixlalor.forums, io.galvafen, com.ixlalor.community.library, com.ixlalor.{accountsdk,
membership,lib,support,platform,compat}) nor at the old copy com.ixlalor.community.* (outside library).
Program B files prefer B; they get an A class only when it is the only copy. Old-copy files prefer the
old copy, then A.

Usage: tools/remap-imports.py [--src src/main/java] --libs DIR [--report FILE] [--dry-run] [--accept-unfit]
(--libs: a folder searched recursively for .jar and .class files, e.g. libs/target/classes of the
build, or a folder of the library jars with each AAR's classes.jar.) Report columns: file, old import, new import (or a suggestion
in the 'left' section), basis.
Re-running is safe: imports already resolved are left alone.
"""
import argparse
import collections
import os
import re
import subprocess
import sys
import zipfile

PLATFORM_PREFIXES = ('android.', 'java.', 'javax.', 'dalvik.', 'org.json', 'org.xml.', 'org.w3c.',
                     'org.apache.http', 'sun.', 'com.android.', 'junit.', 'org.junit', 'libcore.',
                     'org.robolectric', 'kotlin.', 'kotlinx.')
PLATFORM_EXACT = {'android', 'java', 'javax', 'dalvik', 'org.json', 'kotlin', 'kotlinx'}

# Hilt/Dagger/AndroidX classes whose package the decompiler mangled (hiltmanagers., hiltinternal., ...).
# simple name -> real FQN (checked with javap against hilt-android/hilt-core/dagger 2.57.1,
# androidx.hilt:hilt-navigation 1.2.0).
LIB_RENAMES = {
    'FragmentComponentManager': 'dagger.hilt.android.internal.managers.FragmentComponentManager',
    'ActivityComponentManager': 'dagger.hilt.android.internal.managers.ActivityComponentManager',
    'ViewComponentManager': 'dagger.hilt.android.internal.managers.ViewComponentManager',
    'ServiceComponentManager': 'dagger.hilt.android.internal.managers.ServiceComponentManager',
    'BroadcastReceiverComponentManager': 'dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager',
    'ApplicationComponentManager': 'dagger.hilt.android.internal.managers.ApplicationComponentManager',
    'SavedStateHandleHolder': 'dagger.hilt.android.internal.managers.SavedStateHandleHolder',
    'ComponentSupplier': 'dagger.hilt.android.internal.managers.ComponentSupplier',
    'GeneratedComponentManagerHolder': 'dagger.hilt.internal.GeneratedComponentManagerHolder',
    'GeneratedComponentManager': 'dagger.hilt.internal.GeneratedComponentManager',
    'UnsafeCasts': 'dagger.hilt.internal.UnsafeCasts',
    'DefaultViewModelFactories': 'dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories',
    'FragmentGetContextFix': 'dagger.hilt.android.flags.FragmentGetContextFix',
    'Contexts': 'dagger.hilt.android.internal.Contexts',
}
# Preconditions: dagger.hilt.internal (checkState/checkArgument/checkNotNull) or dagger.internal
# (checkNotNullFromComponent/checkBuilderRequirement): picked by the members the file calls.
LIB_MULTI = {
    'Preconditions': ['dagger.hilt.internal.Preconditions', 'dagger.internal.Preconditions'],
    'HiltViewModelFactory': ['dagger.hilt.android.internal.lifecycle.HiltViewModelFactory',
                             'androidx.hilt.navigation.HiltViewModelFactory'],
}
# Only files whose import package is one of these mangled hilt roots get LIB_RENAMES/LIB_MULTI.
HILT_ROOTS = {'managers', 'hiltmanagers', 'hiltinternal', 'internal', 'injection', 'iv', 'lifecycle',
              'hiltlifecycle', 'flags', 'hiltcontext', 'viewmodelsupport', 'fv', 'hilt', 'hiltandroid',
              'com.dalreren.perftest'}

B_PREFIXES = ('net/ixlalor/forums/', 'io/galvafen/', 'com/ixlalor/community/library/',
              'com/ixlalor/accountsdk/', 'com/ixlalor/membership/', 'com/ixlalor/lib/',
              'com/ixlalor/support/', 'com/ixlalor/platform/', 'com/ixlalor/compat/')
OLD_PREFIX = 'com/ixlalor/community/'

ID = r'[A-Za-z_][\w$]*'
ANN = r'(?:@[\w.:]+(?:\([^()]*(?:\([^()]*\)[^()]*)*\))?\s+)*'
KT_MODS = r'(?:(?:public|internal|private|protected|abstract|final|open|sealed|data|enum|annotation|inline|value|fun|expect|actual|inner|companion|external)\s+)*'
KT_CLASS = re.compile(r'^(\s*)' + ANN + '(' + KT_MODS + r')(class|interface|object|typealias)\s+(' + ID + ')')
KT_FUN = re.compile(r'^' + ANN + r'((?:(?:public|internal|private|protected|inline|suspend|operator|infix|tailrec|external|expect|actual)\s+)*)fun\s+(.*)')
KT_PROP = re.compile(r'^' + ANN + r'((?:(?:public|internal|private|protected|const|lateinit|inline|expect|actual)\s+)*)(?:val|var)\s+(.*)')
JAVA_CLASS = re.compile(r'^(\s*)' + ANN + r'((?:(?:public|private|protected|abstract|final|static|strictfp|sealed|non-sealed)\s+)*)(class|interface|enum|@interface|record)\s+(' + ID + ')')
IMPORT = re.compile(r'^(import\s+)(static\s+)?([\w$.]+?)(\.\*)?(\s+as\s+\w+)?(\s*;)?\s*$')
JVMNAME = re.compile(r'^@file:JvmName\("([\w$]+)"\)', re.M)
PACKAGE = re.compile(r'^package\s+([\w.]+)', re.M)


def group_of(path):
    if path.startswith(B_PREFIXES):
        return 'B'
    if path.startswith(OLD_PREFIX):
        return 'OLD'
    return 'A'


def strip_typeparams(s):
    s = s.lstrip()
    if s.startswith('<'):
        depth = 0
        for i, ch in enumerate(s):
            if ch == '<':
                depth += 1
            elif ch == '>':
                depth -= 1
                if depth == 0:
                    return s[i + 1:].lstrip()
    return s


def kt_callable_name(rest, stop):
    """Name of `fun <T> Recv<T>.name(` / `val Recv.name: T`."""
    rest = strip_typeparams(rest)
    depth = 0
    out = []
    for ch in rest:
        if ch == '<':
            depth += 1
        elif ch == '>':
            depth -= 1
        elif depth == 0 and ch in stop:
            break
        out.append(ch)
    head = ''.join(out).strip()
    if not head:
        return None
    # drop generic args, take the segment after the last dot outside <>
    flat = re.sub(r'<[^<>]*>', '', re.sub(r'<[^<>]*>', '', head))
    name = flat.split('.')[-1].strip().strip('`')
    return name if re.fullmatch(ID, name) else None


class Decl:
    __slots__ = ('fqn', 'name', 'pkg', 'path', 'kind', 'group')

    def __init__(self, fqn, name, pkg, path, kind):
        self.fqn, self.name, self.pkg, self.path, self.kind = fqn, name, pkg, path, kind
        self.group = group_of(path)


def index_tree(src):
    files = {}
    decls = []          # top-level, importable
    nested = []         # nested classes (fallback)
    top = collections.defaultdict(set)   # pkg -> names declared at top level (any visibility)
    for root, _, names in os.walk(src):
        for fn in names:
            if not (fn.endswith('.kt') or fn.endswith('.java')):
                continue
            full = os.path.join(root, fn)
            rel = os.path.relpath(full, src)
            with open(full, encoding='utf-8', errors='replace') as fh:
                text = fh.read()
            m = PACKAGE.search(text)
            pkg = m.group(1) if m else ''
            kt = fn.endswith('.kt')
            files[rel] = (pkg, kt, text)
            top[pkg]  # declare package
            has_callables = False
            for line in text.split('\n'):
                if kt:
                    m = KT_CLASS.match(line)
                    if m:
                        indent, mods, kind, name = m.group(1), m.group(2), m.group(3), m.group(4)
                        if indent == '':
                            top[pkg].add(name)
                            if 'private' not in mods:
                                decls.append(Decl(pkg + '.' + name, name, pkg, rel, 'class'))
                        elif 'private' not in mods and 'companion' not in mods:
                            nested.append((name, rel, pkg, len(indent)))
                        continue
                    m = KT_FUN.match(line)
                    if m:
                        name = kt_callable_name(m.group(2), '(')
                        if name:
                            top[pkg].add(name)
                            if 'private' not in m.group(1):
                                has_callables = True
                                decls.append(Decl(pkg + '.' + name, name, pkg, rel, 'func'))
                        continue
                    m = KT_PROP.match(line)
                    if m:
                        name = kt_callable_name(m.group(2), ':=\n ')
                        if name:
                            top[pkg].add(name)
                            if 'private' not in m.group(1):
                                has_callables = True
                                decls.append(Decl(pkg + '.' + name, name, pkg, rel, 'func'))
                else:
                    m = JAVA_CLASS.match(line)
                    if m:
                        indent, mods, kind, name = m.groups()
                        if indent == '':
                            top[pkg].add(name)
                            decls.append(Decl(pkg + '.' + name, name, pkg, rel, 'class'))
                        elif 'private' not in mods:
                            nested.append((name, rel, pkg, len(indent)))
            if kt:
                jm = JVMNAME.search(text)
                stem = fn[:-3]
                facade = jm.group(1) if jm else (stem + 'Kt' if re.fullmatch(ID, stem) else None)
                if facade:
                    top[pkg].add(facade)
                    if has_callables:
                        decls.append(Decl(pkg + '.' + facade, facade, pkg, rel, 'facade'))
    return files, decls, nested, top


def index_libs(libdir):
    pkgs, classes = set(), set()
    for root, _, names in os.walk(libdir or []):
        for fn in sorted(names):
            if fn.endswith('.class'):
                c = os.path.relpath(os.path.join(root, fn), libdir)[:-6].replace(os.sep, '/')
                pkgs.add(c.rsplit('/', 1)[0].replace('/', '.') if '/' in c else '')
                classes.add(c.replace('/', '.').replace('$', '.'))
                continue
            if not fn.endswith('.jar'):
                continue
            try:
                with zipfile.ZipFile(os.path.join(root, fn)) as z:
                    for n in z.namelist():
                        if n.endswith('.class') and not n.startswith('META-INF/'):
                            c = n[:-6]
                            pkgs.add(c.rsplit('/', 1)[0].replace('/', '.') if '/' in c else '')
                            classes.add(c.replace('/', '.').replace('$', '.'))
            except zipfile.BadZipFile:
                pass
    return pkgs, classes


class Javap:
    def __init__(self, libdir):
        self.libdir = libdir
        self.cache = {}

    def members(self, fqn):
        if fqn in self.cache:
            return self.cache[fqn]
        cp = ':'.join([self.libdir] + [os.path.join(r, j) for r, _, ns in os.walk(self.libdir) for j in ns
                                       if j.endswith('.jar')])
        try:
            out = subprocess.run(['javap', '-cp', cp, fqn], capture_output=True, text=True, timeout=120).stdout
        except Exception:
            out = ''
        mem = set(re.findall(r'\s([\w$]+)\(', out)) | set(re.findall(r'\s([\w$]+);\s*$', out, re.M))
        self.cache[fqn] = mem
        return mem


def looks_obfuscated(name):
    return (len(name) <= 2 or re.fullmatch(r'[a-z]{1,3}\d*(_\d+)?', name) is not None
            or name.startswith('zz') or '$' in name or name in ('R', 'BR'))


KW = {'if', 'for', 'while', 'return', 'new', 'throw', 'super', 'this', 'switch', 'catch', 'synchronized', 'when'}


def declared_members(text, kt):
    mem = set()
    if kt:
        mem |= set(re.findall(r'\b(?:fun|val|var|class|object|interface)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?`?(\w+)', text))
        mem |= set(re.findall(r'^\s{4}([A-Z][A-Z0-9_]*)\s*[,(;{]?\s*$', text, re.M))
    else:
        for line in text.split('\n'):
            m = re.match(r'^\s+(?:@\w+\s+)*(?:(?:public|private|protected|static|final|abstract|synchronized|native|default|transient|volatile)\s+)*(?:<[^>]*>\s+)?[\w.<>\[\]?, $]+\s+(\w+)\s*(\(|=|;)', line)
            if m and m.group(1) not in KW:
                mem.add(m.group(1))
            m = re.match(r'^\s+(?:class|interface|enum)\s+(\w+)', line) or \
                re.match(r'^\s+(?:(?:public|private|protected|static|final|abstract)\s+)+(?:class|interface|enum)\s+(\w+)', line)
            if m:
                mem.add(m.group(1))
        mem |= set(re.findall(r'^\s{4}([A-Z][A-Z0-9_]*)\s*[,(;]', text, re.M))
    return mem


def used_members(text, name, kt):
    used = set(re.findall(r'(?<![\w.])' + re.escape(name) + r'(?:<[^<>]*>)?(?:\.|::)(\w+)', text))
    used -= {'class', 'Companion', 'INSTANCE', 'this'}
    vars_ = set()
    if kt:
        vars_ |= set(re.findall(r'\b(\w+)\s*:\s*' + re.escape(name) + r'\b(?!\.)', text))
    else:
        vars_ |= set(re.findall(r'(?<![\w.])' + re.escape(name) + r'(?:<[^;=()]*>)?\s+(\w+)\s*[;=,)]', text))
    vars_ -= {'this', 'it'}
    for v in vars_:
        used |= set(re.findall(r'(?<![\w.])' + re.escape(v) + r'(?:\?|!!)?\.(\w+)', text))
    if kt:
        for m in re.finditer(r'(?<![\w.])' + re.escape(name) + r'\(([^()]*)\)', text):
            used |= set(re.findall(r'\b(\w+)\s*=(?!=)', m.group(1)))
    return used - {'let', 'also', 'apply', 'run', 'takeIf', 'toString', 'hashCode', 'equals', 'getClass', 'javaClass'}


REAL_ROOTS = {'com', 'net', 'io', 'org', 'cn', 'androidx', 'android', 'kotlin', 'kotlinx', 'java', 'javax',
              'dagger', 'pl', 'pub', 'cz', 'tech', 'coui', 'okhttp3', 'okio', 'retrofit2'}
BUCKET = 'com.dalreren.perftest'
# Names too common to trust a lone candidate that declares none of the members the file uses
# (the flat package also holds copies of library internals with such names).
GENERIC = re.compile(r'(Utils?|Logger|Log|Constants|Flags|Config|Analytics|ImageLoader|Manager|Store'
                     r'|^Result|^Event|^Resource|^State|^UiState|^Item|^Request|^Response)$')


def mangled(pkg):
    """A decompiler-made prefix (lf, zg, model, util, fragments...) rather than a real package."""
    return '.' not in pkg or pkg.split('.')[0] not in REAL_ROOTS


def common_prefix(p, q):
    a, b = p.split('.'), q.split('.')
    n = 0
    while n < min(len(a), len(b)) and a[n] == b[n]:
        n += 1
    return n


def plausible(pkg, cpkg, fgroup):
    """Is cpkg a plausible home for a class imported from the real-looking package pkg?"""
    if pkg == BUCKET or (cpkg == BUCKET and fgroup != 'B'):
        return True
    a, b = pkg.split('.'), cpkg.split('.')
    pre = 0
    while pre < min(len(a), len(b)) and a[pre] == b[pre]:
        pre += 1
    suf = 0
    while suf < min(len(a), len(b)) and a[-1 - suf] == b[-1 - suf]:
        suf += 1
    return pre >= 3 or suf >= 2


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--src', default='src/main/java')
    ap.add_argument('--libs', required=True, help='folder of library .jar files (AAR classes.jar unpacked)')
    ap.add_argument('--report', default='remap-report.tsv')
    ap.add_argument('--dry-run', action='store_true')
    ap.add_argument('--accept-unfit', action='store_true',
                    help='also take a lone candidate that declares none of the members the file uses')
    args = ap.parse_args()

    files, decls, nested, top = index_tree(args.src)
    tree_pkgs = set(top)
    lib_pkgs, lib_classes = index_libs(args.libs)
    javap = Javap(args.libs)
    by_name = collections.defaultdict(dict)       # name -> fqn -> [Decl]
    for d in decls:
        by_name[d.name].setdefault(d.fqn, []).append(d)
    nested_by_name = collections.defaultdict(list)
    for name, rel, pkg, ind in nested:
        nested_by_name[name].append((rel, pkg))
    mem_cache = {}

    def cand_members(d):
        key = d.path
        if key not in mem_cache:
            pkg, kt, text = files[d.path]
            mem_cache[key] = declared_members(text, kt)
        return mem_cache[key]

    generic_cache = {}

    def is_generic(d):
        if d.fqn not in generic_cache:
            text = files[d.path][2]
            generic_cache[d.fqn] = re.search(r'^' + ANN + r'[\w ]*\b(?:class|interface|object|typealias|enum|record)\s+'
                                             + re.escape(d.name) + r'\s*<', text, re.M) is not None
        return generic_cache[d.fqn]

    def is_lib_pkg(p):
        return p in lib_pkgs or p in PLATFORM_EXACT or (p + '.').startswith(PLATFORM_PREFIXES)

    def lib_has(fqn):
        return fqn in lib_classes

    rows = []
    amb = []
    edits = collections.defaultdict(dict)   # rel -> lineno -> new line
    stats = collections.Counter()

    for rel, (fpkg, kt, text) in sorted(files.items()):
        fgroup = group_of(rel)
        lines = text.split('\n')
        for ln, line in enumerate(lines):
            if not line.startswith('import'):
                continue
            m = IMPORT.match(line)
            if not m or m.group(4):
                continue
            static = bool(m.group(2))
            q = m.group(3)
            segs = q.split('.')
            if len(segs) < 2:
                continue
            # resolved in the tree?
            ok = False
            for i in range(len(segs) - 1, 0, -1):
                p = '.'.join(segs[:i])
                if p in tree_pkgs and segs[i] in top[p]:
                    ok = True
                    break
            if ok:
                continue
            # resolved in a library?
            if any(lib_has('.'.join(segs[:i])) for i in range(2, len(segs) + 1)):
                continue
            # split package / name
            idx = None
            for i, s in enumerate(segs[:-1] if static else segs):
                if s[:1].isupper():
                    idx = i
                    break
            if idx is None:
                idx = len(segs) - (2 if static else 1)
            if idx == 0:
                continue
            pkg = '.'.join(segs[:idx])
            name = segs[idx]
            tail = segs[idx + 1:]
            in_tree_pkg = pkg in tree_pkgs
            if is_lib_pkg(pkg) and not in_tree_pkg:
                continue  # library package (obfuscated/renamed library classes are not this tool's job)
            if is_lib_pkg(pkg) and in_tree_pkg:
                # shared package: the name is the library's unless the library lacks that package part
                if pkg in lib_pkgs and not name[:1].isupper():
                    continue
            category = 'missing-class' if in_tree_pkg else 'missing-package'
            stats[category] += 1
            base = [rel, line.strip(), '', '']

            if name in ('R', 'BR') or name.startswith(('R$', 'BR$')):
                continue
            if looks_obfuscated(name):
                amb.append(base[:2] + ['', 'skip: obfuscated-looking name ' + name])
                continue
            class_only = bool(tail) or (not kt and not static) or (not kt and static)
            new_fqn, basis = None, None

            # 1. Hilt/Dagger classes in mangled packages
            root_ok = pkg in HILT_ROOTS or '.' not in pkg
            if root_ok and (name in LIB_RENAMES or name in LIB_MULTI):
                used = used_members(text, name, kt)
                options = [LIB_RENAMES[name]] if name in LIB_RENAMES else LIB_MULTI[name]
                fits = []
                for o in options:
                    mem = javap.members(o)
                    fits.append((len(used - mem), o, sorted(used - mem)))
                fits.sort()
                best = fits[0]
                if (len(options) > 1 and best[0] > 0 and os.path.basename(rel).startswith('Hilt_')
                        and all(looks_obfuscated(u) for u in used - javap.members(options[0]))):
                    # Hilt_* classes use dagger.hilt.internal; the obfuscated member is mended elsewhere
                    best = (best[0], options[0], sorted(used - javap.members(options[0])))
                    fits = [best]
                if len(options) > 1 and best[0] > 0:
                    amb.append(base[:2] + ['', 'lib: none of %s has all of %s' % (','.join(options), ','.join(sorted(used)))])
                    continue
                if len(options) > 1 and len(fits) > 1 and fits[1][0] == best[0]:
                    amb.append(base[:2] + ['', 'lib: several fit ' + ','.join(o for _, o, _ in fits) + ' used=' + ','.join(sorted(used))])
                    continue
                if best[0] == 0:
                    new_fqn, basis = best[1], 'lib (javap: members fit: %s)' % (','.join(sorted(used)) or '-')
                else:
                    # the class is the library's (no other of that name exists), but some members differ
                    new_fqn, basis = best[1], 'lib (javap: NOT in lib: %s)' % ','.join(best[2])
                    amb.append(base[:2] + [best[1] + '.' + '.'.join([name] + tail)[len(name) + 1:] if tail else best[1],
                                           'rewritten, members not in lib: ' + ','.join(best[2])])

            # 2. tree declarations of that name
            if new_fqn is None:
                cands = dict(by_name.get(name, {}))
                if class_only:
                    cands = {f: ds for f, ds in cands.items() if any(d.kind in ('class', 'facade') for d in ds)}
                cands = {f: ds for f, ds in cands.items() if f != pkg + '.' + name}
                if not cands:
                    # nested class fallback
                    ns = {(p, r) for r, p in nested_by_name.get(name, [])}
                    if ns and not tail:
                        amb.append(base[:2] + ['', 'no top-level %s; nested in: %s' % (name, ';'.join(sorted(r for p, r in ns))[:300])])
                    else:
                        amb.append(base[:2] + ['', 'not in tree (%s)' % category])
                    continue
                # program rules
                def grp(f):
                    return cands[f][0].group
                allowed = list(cands)
                if fgroup == 'A':
                    allowed = [f for f in cands if grp(f) == 'A']
                    tier = allowed
                elif fgroup == 'B':
                    bs = [f for f in cands if grp(f) == 'B']
                    tier = bs if bs else ([f for f in cands if grp(f) == 'A'] if len(cands) == 1 else [])
                    allowed = bs or list(cands)
                else:
                    olds = [f for f in cands if grp(f) == 'OLD']
                    tier = olds if olds else [f for f in cands if grp(f) == 'A']
                if not tier:
                    amb.append(base[:2] + ['', 'only in other program: ' + ','.join(sorted(cands))])
                    continue
                # binding classes (generated, one per layout): the tree's class of that name is the one
                binding = name.endswith(('Binding', 'BindingImpl'))
                # location: a real-looking package keeps its class near it
                if not mangled(pkg) and not binding:
                    near = [f for f in tier if plausible(pkg, cands[f][0].pkg, fgroup)]
                    if not near:
                        amb.append(base[:2] + ['import ' + tier[0] if len(tier) == 1 else '',
                                               'unrelated location: ' + ','.join(sorted(tier))])
                        continue
                    tier = near
                # generic arity: `Name<...>` in the file iff the candidate declares type parameters
                uses_args = re.search(r'(?<![\w.])' + re.escape(name) + r'<', text) is not None
                # (Java may use a generic class raw)
                same_arity = [f for f in tier if any(d.kind != 'class' or is_generic(d) == uses_args
                                                     or (not kt and is_generic(d)) for d in cands[f])]
                if not same_arity:
                    amb.append(base[:2] + ['', 'type parameters differ (file %s Name<..>): %s' % (
                        'uses' if uses_args else 'never uses', ','.join(sorted(tier)))])
                    continue
                tier = same_arity
                unfit_note = ''
                used = {u for u in used_members(text, name, kt) if not looks_obfuscated(u)}
                # members: drop candidates that declare none of the members the file uses
                if used and not binding:
                    fit = [f for f in tier if used & set().union(*(cand_members(d) for d in cands[f]))]
                    lone_ok = len(tier) == 1 and (args.accept_unfit or (
                        not GENERIC.search(name) and cands[tier[0]][0].pkg != BUCKET
                        and common_prefix(fpkg, cands[tier[0]][0].pkg) >= 3))
                    if not fit and not lone_ok:
                        amb.append(base[:2] + ['import ' + tier[0] if len(tier) == 1 else '',
                                               'members (%s) not in %s' % (','.join(sorted(used))[:150], ','.join(sorted(tier)))])
                        continue
                    if not fit:
                        unfit_note = ' [members differ: %s]' % ','.join(sorted(used))[:150]
                    tier = fit or tier
                own = [f for f in tier if cands[f][0].pkg == fpkg]
                if len(tier) > 1 and len(own) == 1:
                    new_fqn = own[0]
                    basis = 'same package as the importing file (of %d)' % len(tier)
                elif len(tier) == 1:
                    new_fqn = tier[0]
                    d = cands[new_fqn][0]
                    miss = sorted(used - cand_members(d)) if used else []
                    basis = 'unique-name%s in %s' % ('' if len(cands) == 1 else ' (of %d, program rule)' % len(cands), d.path)
                    if unfit_note:
                        basis += unfit_note
                    elif miss:
                        basis += ' [members not seen: %s]' % ','.join(miss[:8])
                else:
                    scored = []
                    for f in tier:
                        mem = set()
                        for d in cands[f]:
                            mem |= cand_members(d)
                        scored.append((len(used & mem), f))
                    scored.sort(reverse=True)
                    fitting = [f for s, f in scored if used and s == len(used)]
                    if used and len(fitting) == 1:
                        new_fqn = fitting[0]
                        basis = 'members (%s) fit only %s of %d' % (','.join(sorted(used))[:120], cands[new_fqn][0].path, len(tier))
                    else:
                        amb.append(base[:2] + ['', 'ambiguous: %s; used=%s' % (' | '.join(
                            '%s(%d)' % (f, s) for s, f in scored), ','.join(sorted(used))[:200])])
                        continue
            new_q = '.'.join([new_fqn] + tail) if not static else '.'.join([new_fqn] + tail)
            if static and not tail:
                new_q = new_fqn
            if new_q == q:
                continue
            new_line = line.replace(q, new_q, 1)
            edits[rel][ln] = new_line
            rows.append([rel, line.strip(), new_line.strip(), basis])

    if not args.dry_run:
        for rel, ch in edits.items():
            path = os.path.join(args.src, rel)
            with open(path, encoding='utf-8', errors='surrogateescape', newline='') as fh:
                raw = fh.read()
            parts = raw.split('\n')
            for ln, nl in ch.items():
                cr = parts[ln].endswith('\r')
                parts[ln] = nl.rstrip('\r') + ('\r' if cr else '')
            with open(path, 'w', encoding='utf-8', errors='surrogateescape', newline='') as fh:
                fh.write('\n'.join(parts))
    with open(args.report, 'w') as fh:
        fh.write('file\told import\tnew import\tbasis\n')
        for r in rows:
            fh.write('\t'.join(r) + '\n')
        fh.write('# left as they are (ambiguous / not found)\n')
        for r in amb:
            fh.write('\t'.join(r) + '\n')
    print('imports rewritten: %d, files touched: %d, left: %d (%s)' % (
        len(rows), len(edits), len(amb), dict(stats)), file=sys.stderr)


if __name__ == '__main__':
    main()
