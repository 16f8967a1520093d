#!/usr/bin/env python3
"""Grows left-out.tsv until what is left of src/main/java compiles.

Each round compiles the app module; every tree file with a compile error goes on the list, with its first
error as the reason; then it compiles again, until the build passes. Files already on the list stay there.
Run from the repo root after `mvn install` has built libs:  tools/fixpoint.py [max-rounds] [--retry]
--retry first takes off the list each file whose first error named a class, package or top-level function or
property that a tree file declares, built or not (a merge can leave such a file listed after the class it waited on came in, and two
listed files can wait on each other); what still fails goes back on.
Errors outside the tree's files (stubs/, generated R) stop it: those are to be mended, not left out.
"""
import os, re, shutil, subprocess, sys, time

LIST = "left-out.tsv"
KT = re.compile(r"^\[ERROR\] (?:e: )?file://.*?/target/build-src/(\S+?\.kt):(\d+):\d+ (.*)$")
JAVA = re.compile(r"^\[ERROR\] .*?/target/build-src/(\S+?\.java):\[(\d+),\d+\] (.*)$")
OTHER = re.compile(r"^\[ERROR\] (?:e: )?(?:file://)?(/\S+\.(?:kt|java))")


def load():
    entries = {}
    if os.path.exists(LIST):
        for line in open(LIST, encoding="utf-8"):
            line = line.rstrip("\n")
            if line and not line.startswith("#"):
                path, _, reason = line.partition("\t")
                entries[path] = reason
    return entries


def save(entries):
    with open(LIST, "w", encoding="utf-8") as f:
        for path in sorted(entries):
            f.write("%s\t%s\n" % (path, entries[path]))


def reason_of(msg, following):
    msg = msg.strip()
    if msg.startswith("cannot find symbol") and following:
        sym = following.strip()
        return "does not compile: cannot find " + re.sub(r"^symbol:\s+", "", sym)
    return "does not compile: " + msg[:160]


DECL = re.compile(r"^\s*(?:(?:public|private|internal|protected|abstract|open|sealed|data|enum|annotation|"
                  r"inline|value|final|static|fun)\s+)*(?:class|interface|object|typealias|@interface|enum)\s+(\w+)", re.M)
TOP = re.compile(r"^(?:(?:public|internal|inline|suspend|operator|infix|const|@JvmName\(\S+\))\s+)*(?:fun|val|var)\s+"
                 r"(?:<[^>]*>\s*)?(?:[\w.]+(?:<[^>]*>)?\??\.)?(\w+)", re.M)
MISSING = re.compile(r"(?:Unresolved reference '(\w+)'|cannot find (?:class|variable|method) (\w+)|"
                     r"package [\w.]*?(\w+) does not exist)")


def retry(entries):
    """Takes off the list the files whose first error names something that a tree file (not a duplicate) declares."""
    declared = set()
    for root in ("src/main/java", "stubs"):
        for d, _, files in os.walk(root):
            for f in files:
                path = os.path.relpath(os.path.join(d, f), "src/main/java")
                if f.endswith((".kt", ".java")) and entries.get(path, "does not compile").startswith("does not compile"):
                    declared.add(f.split(".")[0])
                    declared.update(os.path.relpath(d, root).split(os.sep))
                    text = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
                    declared.update(DECL.findall(text))
                    declared.update(TOP.findall(text) if f.endswith(".kt") else ())
    back = [p for p, r in entries.items() if r.startswith("does not compile")
            and (m := MISSING.search(r)) and (m.group(1) or m.group(2) or m.group(3)) in declared]
    for p in back:
        del entries[p]
    print("retry: %d files come off the list" % len(back), flush=True)


def compile_once(log):
    cmd = ["mvn", "-o", "-B", "-Dkotlin.compiler.daemon=false", "-pl", "app", "compile"]
    with open(log, "w") as out:
        return subprocess.run(cmd, stdout=out, stderr=subprocess.STDOUT).returncode


def main():
    args = [a for a in sys.argv[1:] if a != "--retry"]
    rounds = int(args[0]) if args else 20
    if "--retry" in sys.argv:
        entries = load()
        retry(entries)
        save(entries)
    for r in range(1, rounds + 1):
        start = time.time()
        log = "app/target/fixpoint-%d.log" % r
        # stale classes or sources of files that are now left out would hide their dependents' errors
        for stale in ("app/target/classes", "app/target/build-src", "app/target/kotlin-ic"):
            shutil.rmtree(stale, ignore_errors=True)
        os.makedirs("app/target", exist_ok=True)
        rc = compile_once(log)
        lines = open(log, encoding="utf-8", errors="replace").read().splitlines()
        entries = load()
        found, foreign = {}, set()
        for i, line in enumerate(lines):
            m = KT.match(line) or JAVA.match(line)
            if m:
                path = m.group(1)
                if path not in found:
                    nxt = lines[i + 1] if i + 1 < len(lines) else ""
                    found[path] = reason_of(m.group(3), nxt if "symbol" in nxt else "")
            elif OTHER.match(line) and "/target/build-src/" not in line:
                foreign.add(OTHER.match(line).group(1))
        print("round %d: exit %d, %d files with errors, %.0fs" % (r, rc, len(found), time.time() - start), flush=True)
        if rc == 0:
            print("fixpoint: the build passes; %d files left out" % len(entries))
            return 0
        if foreign:
            print("fixpoint: errors outside the tree, mend them first:\n  " + "\n  ".join(sorted(foreign)))
            return 1
        if not found:
            print("fixpoint: the build fails with no file error; see " + log)
            return 1
        entries.update({p: v for p, v in found.items() if p not in entries})
        save(entries)
    print("fixpoint: not settled after %d rounds" % rounds)
    return 1


if __name__ == "__main__":
    sys.exit(main())
