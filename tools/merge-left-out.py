#!/usr/bin/env python3
"""git merge driver for left-out.tsv: a path stays listed only while both sides list it (a side that
took it off compiled it); a path that either side added is listed, with that side's reason; a reason that only
one side changed takes that side's text; where one side
says why a listed file stays out for good (a duplicate, a library's copy) and the other only gives a compile
error, the first reason stands.
Set up:  git config merge.leftout.driver "python3 tools/merge-left-out.py %O %A %B"
(.gitattributes names the file)."""
import sys


def read(path):
    entries = {}
    for line in open(path, encoding="utf-8"):
        line = line.rstrip("\n")
        if line:
            p, _, r = line.partition("\t")
            entries[p] = r
    return entries


base, ours, theirs = (read(p) for p in sys.argv[1:4])
merged = {p: r for p, r in ours.items() if p in theirs or p not in base}
merged.update({p: r for p, r in theirs.items() if p not in base and p not in merged})
merged.update({p: r for p, r in theirs.items() if p in merged and merged[p] == base.get(p) != r})
merged.update({p: r for p, r in theirs.items()
               if merged.get(p, "").startswith("does not compile") and not r.startswith("does not compile")})
with open(sys.argv[2], "w", encoding="utf-8") as f:
    for p in sorted(merged):
        f.write("%s\t%s\n" % (p, merged[p]))
