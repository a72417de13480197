#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into $1/aar (classes into the output folders: the test monitor's
# into test-classes), then links src/main/res with their res/ folders against Debian's framework-res.apk:
# writes the R classes into $1/generated-sources/r and the resource package $1/resources.ap_.
set -e
t=${1:-target}
res=() packages=()
for f in "$t"/aar/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$f" -d "$d"
  out=$t/classes; [[ $d == */monitor ]] && out=$t/test-classes
  mkdir -p "$out" && unzip -q -o "$d/classes.jar" -d "$out"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$extra"
