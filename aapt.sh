#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that maven-dependency-plugin copied to
# target/aars (their classes go to target/classes), makes R.java for the app and every library
# with aapt, and writes the resource APK and the config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
out=target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=() packages=()
for aar in "$out"/aars/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out/classes"; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.apk" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$out/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=elbevex.englishvocabulary.ielts
EOF
