#!/bin/bash
# Puts the AARs' classes on the class path and makes R.java + resources.ap_ with Debian's aapt.
# $1 project dir, $2 framework-res.apk, $3 build dir
set -euo pipefail
BASE=$1; FRAMEWORK=$2; T=${3:-$BASE/target}
explode() {  # $1 = dir of .aar files, $2 = class output dir
    [ -d "$1" ] || return 0; mkdir -p "$2"
    for f in "$1"/*.aar; do
        [ -e "$f" ] || continue
        d=$T/aars/$(basename "$f" .aar); rm -rf "$d"; mkdir -p "$d"
        unzip -q -o "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
    done
    rm -f "$2/META-INF/MANIFEST.MF"
}
rm -rf "$T/aars"
explode "$T/aar-files" "$T/classes"
explode "$T/test-aar-files" "$T/test-classes"
OUT=$T/generated-sources/r; rm -rf "$OUT"; mkdir -p "$OUT"
res_args=(-S "$BASE/src/main/res"); pkgs=(com.example.pinshilibrary com.zhihu.matisse)
for f in "$T"/aar-files/*.aar; do
    d=$T/aars/$(basename "$f" .aar)
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pkgs+=("$p")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" -J "$OUT" -F "$T/resources.ap_" --extra-packages "$extra" > "$T/aapt.log" 2>&1 || { grep -v iCCP "$T/aapt.log"; exit 1; }
