#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt, as the Android Gradle plugin would:
# - unpacks every AAR that maven-dependency-plugin copied into target/aar and takes out its classes;
# - copies each library's res/, with the three rewrites that aapt 1 needs, into target/aar-res;
# - runs aapt once over src/main/res and every library's res, writing R.java for the app and each
#   library package into target/generated-sources/r and the resource package into target/resources.ap_;
# - writes com/android/tools/test_config.properties, which Robolectric reads to find them.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
gen=$target/generated-sources/r
libres=$target/aar-res
classes=$target/classes
framework=/usr/share/android-framework-res/framework-res.apk
# R.java of these packages is in src/main/java, under androidx/.
own_r=" androidx.savedstate.ktx androidx.lifecycle.ktx androidx.lifecycle.runtime androidx.lifecycle.viewmodel.ktx androidx.lifecycle.viewmodel.savedstate "

rm -rf "$gen" "$libres" "$aars"/*/
mkdir -p "$gen" "$libres" "$classes" "$target/assets"
for aar in "$aars"/*.aar; do
  unzip -qo "$aar" -d "${aar%.aar}"
done

packages=()
res_args=(-S "$base/src/main/res")
# material first: where two libraries define one resource, the first -S wins.
for dir in $(ls -d "$aars"/material*/) $(ls -d "$aars"/*/ | grep -v '/material'); do
  name=$(basename "$dir")
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qqo "$jar" -x "META-INF/*" -d "$classes" >/dev/null 2>&1 || [ $? -eq 11 ]; fi
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -s "$dir/R.txt" ] && [[ "$own_r" != *" $pkg "* ]]; then
    packages+=("$pkg")
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$libres/$name"
    find "$libres/$name" -name '*.xml' -print0 | xargs -0 sed -i -E \
      -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#"@id/#"@+id/#g'
    res_args+=(-S "$libres/$name")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" \
  -F "$target/resources.ap_"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=com.drarero.befree_social
EOF
