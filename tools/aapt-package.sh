#!/bin/sh
# Package the resources with Debian's aapt (v1) and generate the R classes.
#
#   tools/aapt-package.sh MANIFEST APP_RES AARS_DIR OUT_DIR
#
# MANIFEST  the app's AndroidManifest.xml (its package gets R; so does every other R package that a
#           source file names, and each AAR's package, as --extra-packages would give them)
# APP_RES   src/main/res
# AARS_DIR  one folder per AAR with res/ and AndroidManifest.xml (libs/target/aars)
# OUT_DIR   gets r/ (R.java of every package), resources.ap_, aapt/ (sanitized res, lists) and
#           test-config/com/android/tools/test_config.properties (Robolectric binary resources)
# Env: SRC (default: src/main/java next to APP_RES), AAPT (default aapt),
#      FRAMEWORK_RES (default /usr/share/android-framework-res/framework-res.apk).
# Exits non-zero when aapt reports an error.
set -eu
[ $# -eq 4 ] || { sed -n '2,15p' "$0"; exit 2; }
MANIFEST=$1 APP_RES=$2 AARS=$3 OUT=$4
TOOLS=$(cd "$(dirname "$0")" && pwd)
SRC=${SRC:-$(dirname "$APP_RES")/java}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
WORK=$OUT/aapt
mkdir -p "$WORK"
rm -rf "$OUT/r"
mkdir -p "$OUT/r"

# the app's res with data-binding layouts made plain; each AAR's res made acceptable to aapt v1
python3 "$TOOLS/sanitize-res.py" app "$APP_RES" "$WORK/app-res"
if [ -d "$AARS" ]; then
  python3 "$TOOLS/sanitize-res.py" aars "$AARS" "$WORK/aar-res" > "$WORK/aar-res.txt"
else
  : > "$WORK/aar-res.txt"
fi
cut -f2 "$WORK/aar-res.txt" | grep . > "$WORK/aar-packages.txt" || true

# R packages: every package a source file names an R class of, and each AAR's package; minus the
# manifest's own
PKG=$(sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
[ -n "$PKG" ] || PKG=$(tr '\n' ' ' < "$MANIFEST" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
python3 "$TOOLS/res_refs.py" packages "$SRC" > "$WORK/src-packages.txt"
sort -u "$WORK/src-packages.txt" "$WORK/aar-packages.txt" | grep -vx "$PKG" > "$WORK/extra-packages.txt" || true

set -- -S "$WORK/app-res"
while IFS="$(printf '\t')" read -r dir pkg; do
  [ "$dir" = "-" ] || set -- "$@" -S "$dir"
done < "$WORK/aar-res.txt"

# the app's assets (src/main/assets), packaged as a phone's build packages them
ASSETS=$(dirname "$APP_RES")/assets
[ -d "$ASSETS" ] && set -- "$@" -A "$ASSETS"

echo "aapt package: $PKG + $(wc -l < "$WORK/extra-packages.txt") extra packages, $(($# / 2)) res dirs" >&2
# aapt writes R.java for the manifest's package only; the R of each extra package is the same
# class under another package name (what --extra-packages $EXTRA_LIST would write, 20x slower)
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "$@" \
  -J "$OUT/r" -F "$OUT/resources.ap_" > "$WORK/aapt.log" 2>&1 && ! grep -qi ': error' "$WORK/aapt.log" || {
  grep -v '^warning\|: warning' "$WORK/aapt.log" | head -100 >&2
  echo "aapt failed (full log: $WORK/aapt.log)" >&2
  exit 1
}
python3 "$TOOLS/sanitize-res.py" r "$OUT/r" "$PKG" "$WORK/extra-packages.txt" "$WORK/aar-res/lstar-styleables.txt"

mkdir -p "$OUT/test-config/com/android/tools"
OUT_ABS=$(cd "$OUT" && pwd)
cp "$MANIFEST" "$WORK/AndroidManifest.xml"
cat > "$OUT/test-config/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$OUT_ABS/resources.ap_
android_merged_manifest=$OUT_ABS/aapt/AndroidManifest.xml
android_custom_package=$PKG
EOF
(cd "$OUT/r" && find . -name R.java | sed 's|^\./||' | sort)
