#!/usr/bin/env bash
# Unpacks each AAR that maven-dependency-plugin copied (its classes.jar into target/classes, its res/
# beside it), then links the app's resources and every AAR's with Debian's aapt: R.java for each
# package whose R the code reads, the resource package target/resources.ap_, and the
# test_config.properties that Robolectric's default resource mode reads.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"; unpacked="$target/aar"; classes="$target/classes"
mkdir -p "$unpacked" "$classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=(); packages=()
for aar in "$aars"/*.aar; do
  name="$(basename "$aar" .aar)"; dir="$unpacked/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*' >/dev/null || [ $? -eq 11 ]
    # aapt 1 wants <item type="id"> where newer tools write <id>
    if [ -d "$dir/res" ]; then
      grep -rl '<id name=' "$dir/res" --include='*.xml' 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)">([^<]*)</id>#<item type="id" name="\1">\2</item>#g' || true
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && packages+=("$pkg")
done
# AARs that only the tests use (Robolectric's androidx.test): their classes onto the test class path
for aar in "$aars-test"/*.aar; do
  [ -f "$aars/$(basename "$aar")" ] && continue
  unzip -q -o -p "$aar" classes.jar > "$target/test-aar.jar" && unzip -q -o "$target/test-aar.jar" -d "$target/test-classes" -x 'META-INF/*' >/dev/null || true
done
rm -f "$target/test-aar.jar"
# the app's other R packages (each module of the original tree reads its own R)
packages+=(com.zenbenia.ui com.zenbenia.data com.beldavia.app.sjkh com.beldavia.app.cfmmckh com.beldavia.picture com.beldavia.video com.haibin.calendarview)
extra="$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.zenbenia.estar$' | paste -sd:)"
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zenbenia.estar
PROPS
