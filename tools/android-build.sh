#!/usr/bin/env bash
# The Android build steps that Maven has no plugin for: puts the classes of every AAR dependency
# on the class path (unpacked into target/classes) and runs aapt over the app's resources, the
# stand-ins' resources and every AAR's resources. aapt writes an R.java for the app, for
# com.quaderia.common and for every AAR package (all with the same final ids) and the resource
# table (resources.ap_) that Robolectric loads.
set -euo pipefail
T=${1:?target dir}
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aar-unpacked" "$T/generated-sources/r"

res_args=(-S "$ROOT/src/main/res")
[ -d "$ROOT/stubs/android/res" ] && res_args+=(-S "$ROOT/stubs/android/res")
packages=com.quaderia.common
for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-unpacked/$name"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            # Bugly's r-classes.jar holds R classes with the library's own ids: aapt writes them.
            [ "$(basename "$jar")" = r-classes.jar ] && continue
            unzip -q -o "$jar" -x 'META-INF/*' -d "$T/classes" || [ $? -eq 11 ]
        done
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages="$packages:$pkg"
    fi
done

aapt package -f -m --auto-add-overlay \
    -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
    "${res_args[@]}" \
    -J "$T/generated-sources/r" --extra-packages "$packages" \
    -F "$T/resources.ap_"
