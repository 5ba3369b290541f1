#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun-plugin in generate-sources):
#  1. unpack each AAR that maven-dependency-plugin copied to <build>/aar-files/{main,test}
#  2. put every AAR's classes.jar (+ libs/*.jar) onto the class paths by extracting it into
#     target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor)
#  3. aapt (Debian) -> R.java for the app + library packages, and the resource apk for Robolectric
# Usage: android-res.sh <basedir> <build-dir> <app-package> <extra-own-packages (colon-separated)>
set -euo pipefail
BASE=$1; BUILD=$2; PKG=$3; OWN_EXTRA=${4:-}
FW=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FW" ] || ! command -v unzip >/dev/null 2>&1; then
  echo "[android-res] installing aapt + android-framework-res (+unzip) with apt-get" >&2
  export DEBIAN_FRONTEND=noninteractive
  SUDO=""; [ "$(id -u)" = 0 ] || SUDO="sudo"
  $SUDO apt-get update -q >&2
  $SUDO apt-get install -y -q aapt android-framework-res unzip >&2
fi

shopt -s nullglob
# --- 1+2: AARs -------------------------------------------------------------
rm -rf "$BUILD/aars"; mkdir -p "$BUILD/aars" "$BUILD/classes" "$BUILD/test-classes"
for scope in main test; do
  dest=$BUILD/classes; [ $scope = test ] && dest=$BUILD/test-classes
  for aar in "$BUILD"/aar-files/$scope/*.aar; do
    d=$BUILD/aars/$(basename "$aar" .aar)
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    # test-only AARs (androidx.test:monitor 1.8.0) carry .kotlin_module files written by Kotlin 2.x
    # that kotlinc 1.7 cannot parse (InvalidProtocolBufferException): leave those out
    x=('META-INF/MANIFEST.MF'); [ $scope = test ] && x+=('META-INF/*.kotlin_module')
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest" -x "${x[@]}" 2>/dev/null || [ $? -eq 11 ]; fi
    done
    [ $scope = test ] && rm -rf "$d"/res   # test-only AARs: classes only
  done
done

# --- 3: resources ----------------------------------------------------------
OUT=$BUILD/android
GEN=$BUILD/generated-sources/r
rm -rf "$OUT" "$GEN"
mkdir -p "$OUT/assets" "$GEN"
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
ln -s "$BASE/src/main/res" "$OUT/res"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"

RES_ARGS=(-S "$BASE/src/main/res")
LIBR=()   # <library package>=<its R.txt>: small R classes for the libraries (gen-lib-r.py)
AARS=()
for aar in "$BUILD"/aar-files/main/*.aar; do AARS+=("$BUILD/aars/$(basename "$aar" .aar)"); done
python3 "$BASE/tools/aar-res-fix.py" "$FW" "$OUT/libres" "${AARS[@]}"
for d in "${AARS[@]}"; do
  [ -d "$OUT/libres/$(basename "$d")" ] && RES_ARGS+=(-S "$OUT/libres/$(basename "$d")")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && LIBR+=("$p=$d/R.txt")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$OUT/assets/"
done

aapt package -f -m --auto-add-overlay \
  -M "$OUT/AndroidManifest.xml" \
  -I "$FW" \
  "${RES_ARGS[@]}" \
  -A "$OUT/assets" \
  -J "$GEN" \
  ${OWN_EXTRA:+--extra-packages "$OWN_EXTRA"} \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
# styleable index fields for framework attrs API 29 lacks (see aar-res-fix.py) get their real names back
find "$GEN" -name R.java -exec sed -i 's/_fwcompat_/_android_/' {} +
python3 "$BASE/tools/gen-lib-r.py" "$OUT/R.txt" "$GEN" "${LIBR[@]}"
echo "[android-res] full R.java for $PKG${OWN_EXTRA:+ and $OWN_EXTRA}; small R.java for ${#LIBR[@]} library packages; $(( ${#RES_ARGS[@]} / 2 )) res dirs" >&2
