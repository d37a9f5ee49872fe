#!/usr/bin/env bash
# Unpacks each AAR's classes.jar into target/classes and writes the R classes that an app build
# would generate for the libraries (from each AAR's R.txt), giving every resource name one id.
# Run from target/ by the pom (generate-sources).
set -euo pipefail
mkdir -p classes generated-r
rm -rf aar-tmp
list=()
for a in aars/*.aar; do
  [ -e "$a" ] || continue
  d="aar-tmp/$(basename "$a" .aar)"
  mkdir -p "$d"
  (cd "$d" && jar xf "../../$a" classes.jar R.txt AndroidManifest.xml 2>/dev/null || true)
  [ -f "$d/classes.jar" ] && (cd classes && jar xf "../$d/classes.jar")
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
    list+=("$pkg" "$d/R.txt")
  fi
done
rm -rf classes/META-INF/versions
[ ${#list[@]} -gt 0 ] || exit 0
printf '%s\t%s\n' "${list[@]}" | awk -F'\t' -v out=generated-r '
  { pkg[NR] = $1; file[NR] = $2; n = NR }
  END {
    types = 0
    for (i = 1; i <= n; i++) {
      while ((getline line < file[i]) > 0) {
        split(line, f, " ")
        if (f[1] != "int" || f[2] == "styleable") continue
        key = f[2] "/" f[3]
        if (key in id) continue
        if (!(f[2] in tindex)) tindex[f[2]] = ++types
        id[key] = sprintf("0x7f%02x%04x", tindex[f[2]], count[f[2]]++)
      }
      close(file[i])
    }
    for (i = 1; i <= n; i++) {
      if (pkg[i] in done) continue
      done[pkg[i]] = 1
      dir = pkg[i]; gsub(/\./, "/", dir)
      # a package whose R the project holds keeps that R
      if (system("test -e ../src/main/java/" dir "/R.java") == 0) continue
      dir = out "/" dir
      system("mkdir -p " dir)
      path = dir "/R.java"
      printf "package %s;\n\npublic final class R {\n", pkg[i] > path
      delete body
      ntypes = 0
      while ((getline line < file[i]) > 0) {
        split(line, f, " ")
        t = f[2]
        if (!(t in body)) order[++ntypes] = t
        if (f[1] == "int[]") {
          v = line; sub(/^[^{]*/, "", v); gsub(/0x0/, "0", v)
          body[t] = body[t] sprintf("    public static int[] %s = new int[] %s;\n", f[3], v)
        } else if (t == "styleable") {
          body[t] = body[t] sprintf("    public static int %s = %s;\n", f[3], f[4])
        } else {
          body[t] = body[t] sprintf("    public static int %s = %s;\n", f[3], id[t "/" f[3]])
        }
      }
      close(file[i])
      for (k = 1; k <= ntypes; k++) printf "  public static final class %s {\n%s  }\n", order[k], body[order[k]] > path
      printf "}\n" > path
      close(path)
    }
  }'
rm -rf aar-tmp
