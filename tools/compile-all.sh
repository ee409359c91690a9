#!/usr/bin/env bash
# Compiles the whole tree (src/main/java with nothing left out, stubs/java, the generated R) and
# prints the errors still left per group and in total; a file's group comes from the tab-separated
# list $PARTS (group, then the path under src/main/java; default ../shared/inventory/parts.tsv).
#   tools/compile-all.sh            per-group figures; all errors in target/compile-all/errors.txt
#   tools/compile-all.sh GROUP      also prints that group's errors (e.g. F, 1, 12)
# Needs one `mvn -B -ntp generate-sources` (R classes and AAR classes in target/classes) first;
# it runs that itself when target/ is missing.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=target/compile-all
PARTS=${PARTS:-../shared/inventory/parts.tsv}
mkdir -p "$OUT"
if [ ! -d target/generated-sources/r ] || [ pom.xml -nt "$OUT/cp.txt" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml -newer "$OUT/cp.txt" -print -quit)" ]; then
  mvn -B -ntp -q generate-sources dependency:build-classpath -Dmdep.outputFile="$OUT/cp.txt" >&2
fi
find src/main/java stubs/java target/generated-sources/r -name '*.java' > "$OUT/files.txt"
rm -rf "$OUT/classes" && mkdir -p "$OUT/classes"
javac -J-Xmx6g -d "$OUT/classes" -cp "target/classes:$(cat "$OUT/cp.txt")" --release 17 -proc:none \
  -nowarn -encoding UTF-8 -Xmaxerrs 1000000 -XDshould-stop.ifError=FLOW \
  @"$OUT/files.txt" > "$OUT/errors.txt" 2>&1 || true
python3 - "$OUT/errors.txt" "$PARTS" "${1:-}" <<'PY'
import collections, re, sys
errors, parts_file, show = sys.argv[1], sys.argv[2], sys.argv[3]
part_of = {}
try:
    for line in open(parts_file):
        f = line.rstrip("\n").split("\t")
        if len(f) >= 2:
            part_of["src/main/java/" + f[1]] = f[0]
except FileNotFoundError:
    pass
count, files, shown = collections.Counter(), collections.defaultdict(set), []
for line in open(errors, errors="replace"):
    m = re.match(r"^(\S+\.java):(\d+): error: (.*)", line)
    if not m:
        continue
    path = m.group(1)
    part = part_of.get(path, "stubs" if path.startswith("stubs/") else "other")
    count[part] += 1
    files[part].add(path)
    if show and part == show:
        shown.append(line.rstrip())
order = ["F"] + [str(i) for i in range(1, 16)] + ["stubs", "other"]
print("part  errors  files-with-errors")
for p in order:
    if count[p]:
        print(f"{p:>5} {count[p]:>7} {len(files[p]):>6}")
print(f"total {sum(count.values()):>7} {sum(len(s) for s in files.values()):>6}")
for l in shown:
    print(l)
PY
