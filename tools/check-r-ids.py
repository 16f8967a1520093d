#!/usr/bin/env python3
"""Compare the R classes aapt generated with the tree's R tables.

  tools/check-r-ids.py SRC RES R_DIR

For every table package (src/main/java/**/R$*.java, R.java) and every (type, name) it lists that
the generated R of that package also has: same value?  Counted apart: the names that
RES/values/public.xml pins (must be equal; exit 1 otherwise), the library resources (ids assigned by
aapt), and attr/anim/styleable (aapt v1 needs attr as type 0x01, so attr and anim move).
Then lists every resource that the code names (tools/res_refs.py refs) and the generated R of its
package lacks.
"""
import os
import re
import sys
from collections import Counter

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import res_refs  # noqa: E402

UNPINNED = ('attr', 'anim', 'styleable')


def read_generated(path):
    out = {}
    typ = None
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            typ = m.group(1)
            continue
        m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and typ:
            out[(typ, m.group(1))] = int(m.group(2), 0)
    return out


def main():
    src, res, rdir = sys.argv[1:4]
    pinned = set(re.findall(r'<public type="(\w+)" name="([^"]+)"', open(os.path.join(res, 'values', 'public.xml')).read()))
    pinned = {(t, n.replace('.', '_')) for t, n in pinned}
    vals, _ = res_refs.read_tables(src)
    same, diff, moved, absent, lib = Counter(), Counter(), Counter(), Counter(), Counter()
    bad = []
    for pkg in sorted(vals):
        gen_path = os.path.join(rdir, pkg.replace('.', '/'), 'R.java')
        if not os.path.isfile(gen_path):
            print('%-50s no generated R' % pkg)
            continue
        gen = read_generated(gen_path)
        for typ, entries in vals[pkg].items():
            for name, v in entries.items():
                g = gen.get((typ, name))
                if g is None:
                    absent[typ] += 1
                elif typ in UNPINNED:
                    moved[typ] += g != v
                elif (typ, name) not in pinned:
                    lib[typ] += 1
                elif g == v:
                    same[typ] += 1
                else:
                    diff[typ] += 1
                    bad.append('%s %s/%s: table 0x%08x, aapt 0x%08x' % (pkg, typ, name, v, g))
    print('pinned by public.xml, equal:    ', dict(same))
    print('pinned by public.xml, different:', dict(diff))
    print('moved (attr, anim, styleable indexes):', dict(moved))
    print('library resources (ids from aapt):', dict(lib))
    print('not in res (table names no code uses):', sum(absent.values()))
    for b in bad[:50]:
        print('  ' + b)
    missing = []
    for (rp, typ, name), files in sorted(res_refs.scan_refs(src).items()):
        if rp == 'android':
            continue
        path = os.path.join(rdir, rp.replace('.', '/'), 'R.java')
        if path not in gen_cache:
            gen_cache[path] = read_generated(path) if os.path.isfile(path) else {}
            if os.path.isfile(path):
                gen_cache[path].update({('styleable', a): -1 for a in re.findall(
                    r'int\[\] (\w+)\s*=', open(path, encoding='utf-8').read())})
        if (typ, name) not in gen_cache[path]:
            missing.append('%s.R.%s.%s (%s)' % (rp, typ, name, files[0]))
    print('named by the code, missing from the generated R: %d' % len(missing))
    for m in missing:
        print('  ' + m)
    return 1 if bad else 0


gen_cache = {}


if __name__ == '__main__':
    sys.exit(main())
