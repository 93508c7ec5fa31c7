#!/bin/bash
# Maven runs this in generate-sources, after dependency:copy-dependencies put every AAR into target/aar-files.
#  1. unpacks each AAR; its classes.jar goes into target/classes (compile and test class path)
#  2. makes library res/ readable for aapt 1 (aapt2-only syntax)
#  3. one aapt run links app and library resources and assets against framework-res.apk into
#     target/resources.ap_, with an R class for each library package; the committed R.java is the app's R
#  4. writes com/android/tools/test_config.properties for Robolectric's binary resources
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; A=$T/aar; GEN=$T/generated-sources/aapt; APP=$A/app-ids/values
rm -rf "$A" "$GEN"; mkdir -p "$A" "$GEN" "$APP" "$T/classes" "$T/test-classes/com/android/tools"
pkgs=(); resargs=()
for aar in "$T"/aar-files/*.aar; do
  d="$A/$(basename "$aar" .aar)"
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes" -x "META-INF/*" >/dev/null 2>&1
  r="$d/res"; [ -d "$r" ] && [ -n "$(ls -A "$r")" ] || continue
  find "$r" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  resargs+=(-S "$r")
done
# aapt 1 can neither use @id/x before @+id/x is seen nor pin an id only made by @+id: declare them all
for r in src/main/res "$A"/*/res; do
  [ -d "$r" ] || continue
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$r" | sed 's#@+id/##' | sort -u || true)
  out="$r/values/aapt1_ids.xml"; [ "$r" = src/main/res ] && out="$APP/aapt1_ids.xml"
  [ -n "$ids" ] && { mkdir -p "$(dirname "$out")"; echo '<resources>'; printf '  <item type="id" name="%s"/>\n' $ids; echo '</resources>'; } > "$out"
done
IFS=:; extra="${pkgs[*]}"; unset IFS
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -S "$A/app-ids" "${resargs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets -J "$GEN" --extra-packages "$extra" -F "$T/resources.ap_"
# res/values/public.xml pins anim as type 2, since aapt 1 wants attr as type 1: swap them back to R.java's ids
java tools/ResTypeSwap.java "$T/resources.ap_" 1 2 "$GEN"
rm -f "$GEN/com/evmenex/kawaiiframes/R.java"
B=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_resource_apk=$B/$T/resources.ap_
android_custom_package=com.evmenex.kawaiiframes
PROPS
