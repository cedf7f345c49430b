#!/usr/bin/env bash
# Maven runs this in generate-sources. Debian's aapt links src/main/res with the unpacked AARs'
# res into R classes (the app's and each AAR package's) and into target/app.ap_, the resource file
# Robolectric loads through com/android/tools/test_config.properties. The AARs' classes go onto
# the class paths: the app's into target/classes, the test-only ones into target/test-classes.
set -eu
top=$(pwd)
t=$top/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
# Unpacks each AAR into a folder of its own name.
unpack() { rm -rf "${1%.aar}" && mkdir -p "${1%.aar}" && (cd "${1%.aar}" && jar xf "$1"); }
res=() packages=()
for file in "$t"/aar/*.aar; do
    unpack "$file"
    aar=${file%.aar}
    [ -f "$aar/classes.jar" ] && (cd "$t/classes" && jar xf "$aar/classes.jar")
    [ -d "$aar/res" ] || continue
    # Debian's aapt rejects <id name="x"/>; <item type="id" name="x"/> says the same.
    grep -rl '<id name=' "$aar/res" | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
    res+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
for file in "$t"/aar-test/*.aar; do
    unpack "$file"
    aar=${file%.aar}
    [ -f "$aar/classes.jar" ] && (cd "$t/test-classes" && jar xf "$aar/classes.jar")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/app.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=com.belsalia.screentextcopyclipboard
PROPS
