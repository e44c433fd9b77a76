#!/bin/sh
# Called by Maven (pom.xml, generate-sources): unpacks the AARs that copy-dependencies left in
# target/aars onto the class paths, builds R and target/resources.ap_ with Debian's aapt, and
# tells Robolectric where the resources are.
set -e
base="$1"
out="$2"
res=""
pkgs=""
cd "$out/aars"
for aar in *.aar; do
    name="${aar%.aar}"
    rm -rf "$name"
    mkdir "$name"
    (cd "$name" && jar xf "../$aar")
    if [ -f "$name/classes.jar" ]; then
        # androidx.test's monitor is a test dependency of Robolectric's.
        case "$name" in
            androidx.test.monitor) dest="$out/test-classes" ;;
            *) dest="$out/classes" ;;
        esac
        mkdir -p "$dest"
        (cd "$dest" && jar xf "$out/aars/$name/classes.jar")
    fi
    [ -d "$name/res" ] && res="$res -S $out/aars/$name/res"
    if [ -s "$name/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$name/AndroidManifest.xml" | head -n 1)
        pkgs="$pkgs:$pkg"
    fi
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" $res \
    -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" \
    -F "$out/resources.ap_" \
    --extra-packages "${pkgs#:}"
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.zalratra.Eidetic
PROPS
