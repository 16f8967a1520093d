#!/usr/bin/env python3
"""Scan src/main/java for resource references and read the tree's R tables.

Used by tools/gen-res.py and tools/aapt-package.sh (R packages for --extra-packages).

  res_refs.py refs   [SRC]   -> TSV: r_package, type, name, files, first_file
  res_refs.py packages [SRC] -> every R package a source file (other than the tree's R tables)
                                names, one a line
  res_refs.py tables [SRC]   -> TSV: package, type, name, value (hex) or int[] list
"""
import os
import re
import sys
from collections import defaultdict

TYPES = ("anim animator array attr bool color dimen drawable font fraction id integer "
         "interpolator layout menu mipmap navigation plurals raw string style styleable "
         "transition xml").split()
TYPE_RE = "|".join(TYPES)


def blank(seg):
    """Blank a string literal's text but keep Kotlin ${...} template expressions."""
    out, i = [], 0
    for m in re.finditer(r'\$\{([^{}"]*(?:\{[^{}]*\}[^{}"]*)*)\}', seg):
        out.append(re.sub(r'[^\n"]', ' ', seg[i:m.start()]))
        out.append(' ' + ' ' + m.group(1) + ' ')
        i = m.end()
    out.append(re.sub(r'[^\n"]', ' ', seg[i:]))
    return ''.join(out)


TOKEN_RE = re.compile(r'"""[\s\S]*?"""+|"(?:\\.|[^"\\\n])*"?|\'(?:\\.|[^\'\\\n])*\'?|//[^\n]*|/\*[\s\S]*?(?:\*/|$)')


def strip_comments(text, blank_strings=False):
    """Remove // and /* */ comments; keep line structure. Optionally blank string contents."""
    def one(m):
        t = m.group(0)
        if t.startswith('//'):
            return ''
        if t.startswith('/*'):
            return re.sub(r'[^\n]', ' ', t)
        return blank(t) if blank_strings else t
    return TOKEN_RE.sub(one, text)


def source_files(src):
    for root, dirs, files in os.walk(src):
        dirs.sort()
        for f in sorted(files):
            if f.endswith(('.kt', '.java')):
                yield os.path.join(root, f)


def is_r_table(path):
    b = os.path.basename(path)
    return b == 'R.java' or b.startswith('R$')


PKG_RE = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMPORT_R_RE = re.compile(r'^\s*import\s+([\w.]+)\.R(?:([.$])(' + TYPE_RE + r'))?(?:\s+as\s+(\w+))?\s*;?\s*$', re.M)


def file_refs(path, rel):
    """Yield (r_package, type, name) for every R reference in one source file."""
    text = open(path, encoding='utf-8', errors='replace').read()
    code = strip_comments(text, blank_strings=True)
    m = PKG_RE.search(code)
    pkg = m.group(1) if m else ''
    plain_import = None          # import X.R
    aliases = {}                 # Alias -> X  (import X.R as Alias)
    type_imports = {}            # 'string' -> X (Kotlin import X.R.string) / 'R$id' -> X
    for im in IMPORT_R_RE.finditer(code):
        rp, sep, typ, alias = im.groups()
        if typ:
            key = typ if sep == '.' else 'R$' + typ
            type_imports[key] = rp
            if alias:
                type_imports.setdefault('alias:' + alias, (rp, typ))
        elif alias:
            aliases[alias] = rp
        else:
            plain_import = rp
    body = IMPORT_R_RE.sub('', code)
    body = re.sub(r'^\s*import\s+.*$', '', body, flags=re.M)
    refs = []
    # fully qualified X.R.type.name / X.R$type.name
    for m in re.finditer(r'(?<![\w$])((?:[a-z_]\w*\.)+)R[.$](' + TYPE_RE + r')\.(\w+)', body):
        refs.append((m.group(1)[:-1], m.group(2), m.group(3)))
    # plain R.type.name / R$type.name
    for m in re.finditer(r'(?<![\w$.])R([.$])(' + TYPE_RE + r')\.(\w+)', body):
        sep, typ, name = m.groups()
        if sep == '$' and ('R$' + typ) in type_imports:
            rp = type_imports['R$' + typ]
        else:
            rp = plain_import or pkg
        refs.append((rp, typ, name))
    # aliases
    for alias, rp in aliases.items():
        for m in re.finditer(r'(?<![\w$.])' + re.escape(alias) + r'\.(' + TYPE_RE + r')\.(\w+)', body):
            refs.append((rp, m.group(1), m.group(2)))
    # Kotlin import X.R.string, then string.name
    for key, rp in type_imports.items():
        if key.startswith('alias:'):
            rp2, typ = rp
            for m in re.finditer(r'(?<![\w$.])' + re.escape(key[6:]) + r'\.(\w+)', body):
                refs.append((rp2, typ, m.group(1)))
        elif not key.startswith('R$'):
            for m in re.finditer(r'(?<![\w$.])' + key + r'\.(\w+)', body):
                refs.append((rp, key, m.group(1)))
    return pkg, refs


def scan_refs(src):
    """{(rpkg, type, name): [files]}"""
    out = defaultdict(list)
    for path in source_files(src):
        if is_r_table(path):
            continue
        rel = os.path.relpath(path, src)
        _, refs = file_refs(path, rel)
        for r in refs:
            if rel not in out[r]:
                out[r].append(rel)
    return out


def binding_layout_tags(src):
    """{(qualifier_dir, layout_name)} from DataBinderMapperImpl "layout/<name>_0" tags."""
    tags = set()
    for path in source_files(src):
        if os.path.basename(path).startswith('DataBinderMapperImpl'):
            text = strip_comments(open(path, encoding='utf-8', errors='replace').read())
            for m in re.finditer(r'"(layout(?:-[\w-]+)?)/(\w+)_0"', text):
                tags.add((m.group(1), m.group(2)))
    return tags


# ---------------------------------------------------------------- R tables
NUM = r'(?:0[xX][0-9a-fA-F]+|-?\d+)'
FIELD_RE = re.compile(r'(?:public\s+)?(?:static\s+)?(?:final\s+)?int\s+(\w+)\s*=\s*(?:\(\s*\(\s*int\s*\)\s*\(\s*)?(' + NUM + r')')
ASSIGN_RE = re.compile(r'(?<![\w.$])(?:(?:this|R\$\w+|R\.\w+|\w+)\.)?(\w+)\s*=\s*(?:\(\s*\(\s*int\s*\)\s*\(\s*)?(' + NUM + r')\s*\)*\s*;')
ARRAY_RE = re.compile(r'(?<![\w.$])(?:(?:R\$\w+|\w+)\.)?(\w+)\s*=\s*(?:new\s+int\s*\[\s*\]\s*)?\{([^}]*)\}')


def to_int(s):
    v = int(s, 16) if s.lower().startswith('0x') else int(s)
    return v & 0xffffffff


def read_tables(src):
    """Return ({pkg: {type: {name: value}}}, {pkg: {arrayname: [elements]}}).
    int[] elements are ints or ('sym', type, name) for symbolic R$attr.x entries."""
    vals = defaultdict(lambda: defaultdict(dict))
    arrays = defaultdict(dict)
    for path in source_files(src):
        if not is_r_table(path):
            continue
        text = strip_comments(open(path, encoding='utf-8', errors='replace').read(), blank_strings=False)
        pkg = PKG_RE.search(text).group(1)
        b = os.path.basename(path)
        if b == 'R.java':
            # nested classes: split at "class <type>"
            parts = re.split(r'\bclass\s+(' + TYPE_RE + r')\b', text)
            chunks = [(parts[i], parts[i + 1]) for i in range(1, len(parts) - 1, 2)]
        else:
            typ = b[2:-5]
            chunks = [(typ, text)]
        for typ, chunk in chunks:
            for m in ARRAY_RE.finditer(chunk):
                name, body = m.groups()
                elems = []
                for e in [x.strip() for x in body.split(',') if x.strip()]:
                    if re.fullmatch(NUM, e):
                        elems.append(to_int(e))
                    else:
                        mm = re.search(r'R[.$](\w+)\.(\w+)$', e)
                        elems.append(('sym', mm.group(1), mm.group(2)) if mm else ('?', e))
                arrays[pkg][name] = elems
            for rx in (FIELD_RE, ASSIGN_RE):
                for m in rx.finditer(chunk):
                    vals[pkg][typ][m.group(1)] = to_int(m.group(2))
    return vals, arrays


def main():
    cmd = sys.argv[1]
    src = sys.argv[2] if len(sys.argv) > 2 else 'src/main/java'
    if cmd == 'refs':
        refs = scan_refs(src)
        print('r_package\ttype\tname\tfiles\tfirst_file')
        for k in sorted(refs):
            print('\t'.join(k) + '\t%d\t%s' % (len(refs[k]), refs[k][0]))
    elif cmd == 'packages':
        pk = set()
        for (rp, _, _) in scan_refs(src):
            pk.add(rp)
        pk.discard('android')
        print('\n'.join(sorted(pk)))
    elif cmd == 'tables':
        vals, arrays = read_tables(src)
        for p in sorted(vals):
            for t in sorted(vals[p]):
                for n, v in sorted(vals[p][t].items()):
                    print('%s\t%s\t%s\t0x%08x' % (p, t, n, v))
        for p in sorted(arrays):
            for n, el in sorted(arrays[p].items()):
                print('%s\tstyleable[]\t%s\t%s' % (p, n, ' '.join(
                    '0x%08x' % e if isinstance(e, int) else ':'.join(e) for e in el)))


if __name__ == '__main__':
    main()
