#!/usr/bin/env python3
"""Mends the decompiler's R$type references (R$id.x, import X.R$id) to the R.type form that aapt's R classes have.
Run from the repo root: tools/fix-r-refs.py [files...] (default: every .java/.kt under src/main/java but the R tables)."""
import os, re, sys

ROOT = "src/main/java"
IMP = re.compile(r'^import\s+([\w.]+)\.R\$(\w+)[ \t]*;?[ \t]*$', re.M)


def fix(path):
    text = open(path, encoding="utf-8").read()
    if "R$" not in text:
        return False
    orig = text
    java = path.endswith(".java")
    imported = dict()  # type -> package of R
    for m in IMP.finditer(text):
        imported.setdefault(m.group(2), m.group(1))
    other_r = set(re.findall(r'^import\s+([\w.]+)\.R[ \t]*;?[ \t]*$', text, re.M))
    pkgs = set(imported.values())
    # one R import serves when no other R is imported; otherwise qualify the uses
    qualify = len(pkgs | other_r) > 1
    def imp_repl(m):
        if qualify:
            return ""
        return "import %s.R%s" % (m.group(1), ";" if java else "")
    text = IMP.sub(imp_repl, text)
    seen = set()
    lines = []
    for line in text.split("\n"):  # drop repeated import lines made above
        if line.startswith("import ") and line in seen:
            continue
        if line.startswith("import "):
            seen.add(line)
        lines.append(line)
    text = "\n".join(lines)
    def use_repl(m):
        t = m.group(2)
        if m.group(1):
            return "%sR.%s." % (m.group(1), t)
        if qualify and t in imported:
            return "%s.R.%s." % (imported[t], t)
        return "R.%s." % t
    text = re.sub(r'(?<![\w$])((?:[a-z_][\w]*\.)+)?R\$(\w+)\.', use_repl, text)
    if text != orig:
        open(path, "w", encoding="utf-8").write(text)
        return True
    return False


def main():
    files = sys.argv[1:]
    if not files:
        for d, _, names in os.walk(ROOT):
            for n in names:
                if (n.endswith(".java") or n.endswith(".kt")) and not (n.startswith("R$") or n == "R.java"):
                    files.append(os.path.join(d, n))
    changed = sum(1 for f in files if fix(f))
    print("fix-r-refs: %d files mended" % changed)


if __name__ == "__main__":
    main()
