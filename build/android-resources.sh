#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class paths, resources for aapt), then runs aapt:
# the R classes of the app, its library packages and every AAR package, and the resource apk that
# Robolectric loads (named in com/android/tools/test_config.properties on the test class path).
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aars/unpacked
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=()
packages=(com.belvinia.base com.belvinia.loading com.pelvatix.supplychain.dateselector)
unpack() { # $1 aar folder, $2 classes folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$unpacked/$(basename "$aar" .aar)
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; fi
      done
      touch "$dir"
    fi
    if [ "$2" = "$target/classes" ]; then
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.pelvatix.cookbook
PROPS
