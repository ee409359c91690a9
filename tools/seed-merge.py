#!/usr/bin/env python3
"""git merge driver for stubs/server/seed.json (each branch appends its own tables and rows):
merges the two sides table by table and row by row, then writes one row a line.
Set up once per clone:  git config merge.seedjson.driver "python3 tools/seed-merge.py %O %A %B"
(.gitattributes names the driver for the seed file)."""
import json, sys
from collections import OrderedDict

def load(path):
    try:
        with open(path) as f:
            return json.load(f, object_pairs_hook=OrderedDict)
    except (OSError, ValueError):
        return OrderedDict()

def key(row):
    return json.dumps(row, sort_keys=True)

base, ours, theirs = (load(p) for p in sys.argv[1:4])
merged = OrderedDict(ours)
for name, value in theirs.items():
    if name not in merged:
        merged[name] = value
    elif isinstance(value, list) and isinstance(merged[name], list):
        before = {key(r) for r in base.get(name, [])}
        theirs_rows = {key(r) for r in value}
        rows = [r for r in merged[name] if not (key(r) in before and key(r) not in theirs_rows)]
        have = {key(r) for r in rows}
        rows += [r for r in value if key(r) not in before and key(r) not in have]
        merged[name] = rows
    elif key(value) != key(base.get(name)):
        merged[name] = value
out = ["{"]
names = list(merged)
for i, name in enumerate(names):
    value = merged[name]
    end = "," if i < len(names) - 1 else ""
    if isinstance(value, list):
        out.append(f"  {json.dumps(name)}: [")
        out += [f"    {json.dumps(r, ensure_ascii=False)}" + ("," if j < len(value) - 1 else "") for j, r in enumerate(value)]
        out.append("  ]" + end)
    else:
        out.append(f"  {json.dumps(name)}: {json.dumps(value, ensure_ascii=False)}{end}")
out.append("}")
with open(sys.argv[2], "w") as f:
    f.write("\n".join(out) + "\n")
