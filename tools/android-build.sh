#!/usr/bin/env bash
# Android resource/AAR step of the Maven build, run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin listed the AAR files
# (target/android/aars-main.txt, aars-test.txt). It
#
#  0. unpacks each listed AAR into target/android/aar/{main,test}/;
#  1. puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping
#     it into target/classes (main AARs) or target/test-classes (test AARs:
#     androidx.test:monitor etc. that Robolectric needs);
#  2. compiles each AAR's res/ and the app's src/main/res with aapt2;
#  3. links them (AARs as overlays, app last = highest priority) against the
#     API 29 framework-res.apk into target/android/resources.ap_, writing R.java
#     for the app package and every library package (--extra-packages);
#  4. writes com/android/tools/test_config.properties for Robolectric.
#
# Inputs (environment): BASEDIR, TARGET, AAPT2, FRAMEWORK_RES.
set -euo pipefail

: "${BASEDIR:?}" "${TARGET:?}"
AAPT2=${AAPT2:-aapt2}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

SRC=$BASEDIR/src/main
MANIFEST=$SRC/AndroidManifest.xml
OUT=$TARGET/android
FLAT=$OUT/flat
GEN=$TARGET/generated-sources/r
CFG=$TARGET/generated-test-resources/android/com/android/tools
APK=$OUT/resources.ap_

command -v unzip >/dev/null || { echo "android-build: unzip not found (apt-get install unzip)" >&2; exit 1; }
command -v "$AAPT2" >/dev/null || { echo "android-build: $AAPT2 not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-build: $FRAMEWORK_RES not found (apt-get install android-framework-res)" >&2; exit 1; }

mkdir -p "$OUT" "$FLAT" "$GEN" "$CFG" "$TARGET/classes" "$TARGET/test-classes"

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

# The AARs of this build, as listed by maven-dependency-plugin (dependency:list
# with absolute file names, in pom declaration order, see pom.xml), unpacked
# once into target/android/aar/<scope>/<groupId>_<artifactId>-<version>/.
# Only listed AARs are used, so folders of AARs no longer depended on are ignored.
# Printed in REVERSE declaration order: whatever comes later (classes unzipped
# over, aapt2 -R overlays) wins, so the first-declared AAR has priority.
aar_dirs() { # $1 = main|test
  local list=$OUT/aars-$1.txt line f coord d
  [ -f "$list" ] || { echo "android-build: $list missing (maven-dependency-plugin list)" >&2; exit 1; }
  grep -o '[^ ]*:aar:[^ ]*\.aar' "$list" | while IFS= read -r line; do
    f=/${line#*:/}                      # absolute path of the .aar
    coord=${line%%:/*}                  # g:a:aar:v:scope
    IFS=: read -r g a _ v _ <<<"$coord"
    d=$OUT/aar/$1/${g}_${a}-${v}
    if [ ! -f "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -qo "$f" -d "$d"
      touch "$d/.unpacked"
    fi
    echo "$d"
  done | tac
}

# ---- 1. classes ------------------------------------------------------------
MAIN_AARS=$(aar_dirs main)
TEST_AARS=$(aar_dirs test)

unzip_classes() { # $1 = main|test, $2 = unpacked AAR folders, $3 = destination
  local stamp=$OUT/classes-$1.stamp dirs=$2 d j
  if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$dirs" ]; then
    return 0                            # same AARs as last time: classes already there
  fi
  if [ -f "$stamp" ]; then
    echo "android-build: the $1 AARs changed; classes of removed AARs stay in $3 until 'mvn clean'" >&2
  fi
  for d in $dirs; do
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      if unzip -Z1 "$j" | grep -q '^META-INF/'; then
        unzip -qo "$j" -d "$3" -x 'META-INF/*'   # no MANIFEST.MF/kotlin_module clutter
      else
        unzip -qo "$j" -d "$3"
      fi
    done
  done
  echo "$dirs" > "$stamp"
}
unzip_classes main "$MAIN_AARS" "$TARGET/classes"
unzip_classes test "$TEST_AARS" "$TARGET/test-classes"

# ---- 2. compile resources --------------------------------------------------
RARGS=()
PKGS=()
for d in $MAIN_AARS; do
  name=$(basename "$d")
  if [ -d "$d/res" ]; then
    z=$FLAT/$name.zip
    if [ ! -f "$z" ] || [ -n "$(find "$d/res" -newer "$z" -print -quit)" ]; then
      "$AAPT2" compile --dir "$d/res" -o "$z"
    fi
    RARGS+=(-R "$z")
  fi
  # a library needs its own R class if it has resources or references any
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    PKGS+=("$(manifest_package "$d/AndroidManifest.xml")")
  fi
done

APP_PKG=$(manifest_package "$MANIFEST")
APP_FLAT=$FLAT/app.zip
if [ -d "$SRC/res" ]; then
  if [ ! -f "$APP_FLAT" ] || [ -n "$(find "$SRC/res" -newer "$APP_FLAT" -print -quit)" ]; then
    rm -f "$APP_FLAT"
    "$AAPT2" compile --dir "$SRC/res" -o "$APP_FLAT"
  fi
  RARGS+=(-R "$APP_FLAT")
fi

# ---- 3. link ------------------------------------------------------------------
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -v -x -F "$APP_PKG" | sort -u | paste -sd: -)
ASSETS=()
INPUTS=("$MANIFEST" "$FLAT")            # relink when any of these is newer than the apk
if [ -d "$SRC/assets" ]; then ASSETS=(-A "$SRC/assets"); INPUTS+=("$SRC/assets"); fi
# Optional: tools/framework-stub/ = a tiny package "android" (id 0x01) declaring
# public resources newer than API 29 with their real ids (e.g. attr/lStar for
# androidx.core >= 1.7, color/system_* for material >= 1.5). Linked as a second
# -I next to the API 29 framework-res.apk; absent = not used.
INCLUDES=(-I "$FRAMEWORK_RES")
STUB=$BASEDIR/tools/framework-stub
if [ -d "$STUB" ]; then
  if [ ! -f "$OUT/framework-stub.apk" ] || [ -n "$(find "$STUB" -newer "$OUT/framework-stub.apk" -print -quit)" ]; then
    "$AAPT2" compile --dir "$STUB/res" -o "$OUT/framework-stub.zip"
    "$AAPT2" link -x --manifest "$STUB/AndroidManifest.xml" -o "$OUT/framework-stub.apk" "$OUT/framework-stub.zip"
  fi
  INCLUDES+=(-I "$OUT/framework-stub.apk")
  INPUTS+=("$OUT/framework-stub.apk")
fi
LINK=(--manifest "$MANIFEST" "${INCLUDES[@]}" --auto-add-overlay --no-version-vectors
      "${ASSETS[@]}" "${RARGS[@]}" --java "$GEN" ${EXTRA:+--extra-packages "$EXTRA"}
      --output-text-symbols "$OUT/R.txt")
relink_needed() {
  [ -f "$APK" ] || return 0
  [ "$(cat "$OUT/link-args.txt" 2>/dev/null)" = "${LINK[*]}" ] || return 0
  [ -n "$(find "${INPUTS[@]}" -newer "$APK" -print -quit)" ]
}
if relink_needed; then
  rm -rf "$GEN"; mkdir -p "$GEN"
  "$AAPT2" link -o "$APK.tmp" "${LINK[@]}"
  mv "$APK.tmp" "$APK"
  echo "${LINK[*]}" > "$OUT/link-args.txt"
  echo "android-build: linked $(( ${#RARGS[@]} / 2 )) resource sets; R.java for $APP_PKG${EXTRA:+:$EXTRA}"
fi

# ---- 4. Robolectric build-system API ---------------------------------------
cat > "$CFG/test_config.properties.tmp" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF
if ! cmp -s "$CFG/test_config.properties.tmp" "$CFG/test_config.properties"; then
  mv "$CFG/test_config.properties.tmp" "$CFG/test_config.properties"
else
  rm -f "$CFG/test_config.properties.tmp"
fi
