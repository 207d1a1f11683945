#!/usr/bin/env bash
# Android resource step for a plain Maven build (run by maven-antrun-plugin in generate-sources,
# after maven-dependency-plugin:copy-dependencies has copied every AAR to target/aar-files/).
#  0. each target/aar-files/X.aar unzipped to target/aar/X/
#  1. every AAR's classes.jar (+ libs/*.jar) -> target/classes   (so kotlinc, javac, surefire see them)
#  2. aapt2-only syntax in the AARs' res/ rewritten for aapt v1   (tools/FixAarRes.java)
#  3. Debian aapt links app res + all AAR res against the API 29 framework-res.apk
#       -> target/resources.ap_ and target/generated-sources/aapt/<app package>/R.java
#  4. one small R.java per library package whose classes extend the app's R classes
#  5. target/test-classes/com/android/tools/test_config.properties for Robolectric
# Needs: apt-get install -y aapt android-framework-res ; unzip ; java 11+
set -euo pipefail
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "android-res.sh: needs Debian packages: apt-get install -y aapt android-framework-res" >&2; exit 1; }
T=$PWD/target; AAR=$T/aar; GEN=$T/generated-sources/aapt; ASSETS=$T/merged-assets
MANIFEST=$PWD/src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$MANIFEST")

rm -rf "$GEN" "$ASSETS" "$AAR"; mkdir -p "$GEN" "$ASSETS" "$AAR" "$T/classes" "$T/test-classes/com/android/tools"

# 0. unzip the AARs (fresh every time: step 2 edits their res/ in place)
for f in "$T"/aar-files/*.aar; do
  [ -f "$f" ] && unzip -qo "$f" -d "$AAR/$(basename "$f" .aar)"
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$ASSETS/"

# 1. AAR classes and assets
RES=(); LIBPKGS=()
for d in "$AAR"/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' -d "$T/classes"
  done
  [ -d "$d"assets ] && cp -r "$d"assets/. "$ASSETS/"
  [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ] && RES+=(-S "${d}res")
  [ -s "$d"R.txt ] && LIBPKGS+=("$(pkg_of "$d"AndroidManifest.xml)")
done

# 2. aapt2-only syntax -> aapt1
[ ${#RES[@]} -gt 0 ] && java "$PWD/tools/FixAarRes.java" "$AAR"/*/res

# 3. link (app res first: the first -S wins on duplicates)
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S src/main/res "${RES[@]}" -A "$ASSETS" \
  -I "$FW" -J "$GEN" -F "$T/resources.ap_"

# 4. library R classes: subclasses of the app's R classes (JVM field lookup walks up to the superclass)
APP_R=$GEN/${APP_PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$APP_R"
KINDS=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
# the app's own modules read R under their own package names too
OWNPKGS=(com.welsanor.call com.welsanor.contacts com.welsanor.frsiplibrary com.welsanor.messaging com.welsanor.settings com.welsanor.meetMe)
for p in $(printf '%s\n' "${LIBPKGS[@]}" "${OWNPKGS[@]}" | sort -u); do
  [ "$p" = "$APP_PKG" ] && continue
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for k in $KINDS; do echo "  public static final class $k extends $APP_PKG.R.$k {}"; done
    echo "}"; } > "$GEN/${p//.//}/R.java"
done

# 5. tell Robolectric where the compiled resources are
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-res.sh: linked $((${#RES[@]} / 2)) AAR res dirs, R for $APP_PKG + $(printf '%s\n' "${LIBPKGS[@]}" | sort -u | wc -l) library packages"
