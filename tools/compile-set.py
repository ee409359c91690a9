#!/usr/bin/env python3
"""Finds the first-commit files that compile together with everything they reference (drops the
files with errors and compiles again until nothing fails), then rewrites the pom's compiler
<excludes> to list the rest, one block per group of the $PARTS list (group, path, state). Run
tools/compile-all.sh once first.
A file that is in the build stays in: the script refuses to put one back on the list."""
import collections, os, re, subprocess, sys
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
OUT = "target/compile-all"
parts = {}
for line in open(os.environ.get("PARTS", "../shared/inventory/parts.tsv")):
    f = line.rstrip("\n").split("\t")
    if len(f) >= 3 and f[2] == "exists":
        parts[f[1]] = f[0]
cp = "target/classes:" + open(f"{OUT}/cp.txt").read().strip()
extra = [os.path.join(r, n) for root in ("stubs/java", "target/generated-sources/r")
         for r, _, ns in os.walk(root) for n in ns if n.endswith(".java")]
app = sorted(os.path.relpath(os.path.join(r, n), "src/main/java")
             for r, _, ns in os.walk("src/main/java") for n in ns if n.endswith(".java"))
pom = open("pom.xml").read()
old = set(re.findall(r"<exclude>([^<]*)</exclude>", pom))
def excluded(p, pats):
    for pat in pats:
        if pat.endswith("/*.java") and os.path.dirname(p) == pat[:-7] or pat == p:
            return True
    return False
inside_before = {p for p in app if p in parts and not excluded(p, old)}
cand = set(app)
while True:
    with open(f"{OUT}/set-files.txt", "w") as fh:
        fh.write("\n".join(["src/main/java/" + p for p in sorted(cand)] + extra) + "\n")
    subprocess.run(["rm", "-rf", f"{OUT}/set-classes"]); os.makedirs(f"{OUT}/set-classes")
    r = subprocess.run(["javac", "-J-Xmx6g", "-d", f"{OUT}/set-classes", "-cp", cp, "--release", "17",
                        "-proc:none", "-nowarn", "-encoding", "UTF-8", "-Xmaxerrs", "1000000",
                        f"@{OUT}/set-files.txt"], capture_output=True, text=True)
    bad = {m.group(1)[len("src/main/java/"):] for m in re.finditer(r"^(src/main/java/\S+\.java):\d+: error", r.stderr, re.M)}
    other = re.findall(r"^((?:stubs|target)/\S+\.java):\d+: error.*", r.stderr, re.M)
    if other:
        sys.exit("errors outside src/main/java: " + ", ".join(sorted(set(other))[:5]))
    print(f"{len(cand)} files, {len(bad)} with errors", file=sys.stderr)
    if not bad:
        break
    cand -= bad
lost = inside_before - cand
if lost and "--force" not in sys.argv:
    sys.exit("files in the build no longer compile: " + ", ".join(sorted(lost)))
out_files = [p for p in app if p not in cand]
dirpart = {}
for p, part in sorted(parts.items()):
    dirpart.setdefault(os.path.dirname(p), part)
def part_of(p):  # a file added since the first commit goes with the first-commit files beside it
    d = os.path.dirname(p)
    while d and d not in dirpart:
        d = os.path.dirname(d)
    return parts.get(p) or dirpart.get(d, "F")
bydir, files = collections.defaultdict(set), collections.defaultdict(list)
for p in app:
    bydir[os.path.dirname(p)].add(p in cand)
for p in out_files:
    files[(part_of(p), os.path.dirname(p))].append(p)
lines = []
for part in ["F"] + [str(i) for i in range(1, 16)]:
    lines.append(f"            <!-- part {part} -->")
    for (pp, d), fs in sorted(files.items()):
        if pp != part:
            continue
        if bydir[d] == {False} and all(part_of(q) == part
                                      for q in app if os.path.dirname(q) == d):
            lines.append(f"            <exclude>{d}/*.java</exclude>")
        else:
            lines += [f"            <exclude>{f}</exclude>" for f in sorted(fs)]
new = re.sub(r"(<excludes>\n).*?(\s*</excludes>)", lambda m: m.group(1) + "\n".join(lines) + m.group(2), pom, count=1, flags=re.S)
open("pom.xml", "w").write(new)
print(f"in the build: {len(cand)} of {len(app)} files; out: {len(out_files)}")
