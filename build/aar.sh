#!/usr/bin/env bash
# Build step run by exec-maven-plugin in generate-sources. Maven puts no AAR on a class path, so this
# unpacks the AARs that maven-dependency-plugin copied to target/aar (target/aar-test for tests), puts
# their classes into target/classes (target/test-classes), and links the app's and the AARs' resources
# once with Debian's aapt: R classes into target/generated-sources/r, compiled resources into
# target/resources.ap_. It also writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar-x"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
pkgs=()
unpack() {
    local a n d
    for a in "$1"/*.aar; do
        [ -e "$a" ] || continue
        n=$(basename "$a" .aar)
        d=$t/aar-x/$n
        [ -d "$d" ] && continue
        mkdir -p "$d"
        unzip -qo "$a" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$2"
        if [ "$2" = "$t/classes" ]; then
            [ -d "$d/res" ] && res+=(-S "$d/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
        fi
    done
}
unpack "$t/aar" "$t/classes"
unpack "$t/aar-test" "$t/test-classes"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.example.jiajiale
PROPS
