#!/usr/bin/env bash
# Android's build steps that Maven lacks: unpacks the AARs onto the class path, runs aapt for R and
# the resource package, generates the view bindings and tells Robolectric where the resources are.
# Usage (from the project root, run by Maven in generate-sources): resources.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
mkdir -p "$1"; target=$(readlink -f "$1") framework=$2 root=$PWD
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/aapt"

# uCrop is built on the old support library: rewrite it to AndroidX once, as Jetifier does in Android's build.
jetified=$target/jetified/ucrop-2.2.0.aar
jetify() {
  if [ ! -f "$jetified" ]; then
    mkdir -p "$target/jetified"
    mvn -B -q -f buildtools/jetifier.xml dependency:build-classpath -Dmdep.outputFile="$target/jetified/cp.txt" >&2
    java -cp "$(cat "$target/jetified/cp.txt")" buildtools/Jetify.java "$1" "$jetified" >&2
  fi
  echo "$jetified"
}

res_dirs=() packages=()
unpack() { # aar, classes destination
  local aar=$1 dest=$2 name dir
  [[ $aar == */com/yalantis/ucrop/* ]] && aar=$(jetify "$aar")
  name=$(basename "$aar" .aar); dir=$target/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"; done
    if [ -d "$dir/res" ]; then # spellings aapt v1 rejects
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#g' \
        -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    local pkg; pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ "$pkg" != com.brivatec.gremorelib ] && packages+=("$pkg")
  fi
  return 0
}

IFS=: read -r -a main_aars < "$target/aars-main.txt" || true
IFS=: read -r -a test_aars < "$target/aars-test.txt" || true
for aar in "${main_aars[@]}"; do unpack "$aar" "$target/classes"; done
for aar in "${test_aars[@]}"; do
  [[ " ${main_aars[*]} " == *" $aar "* ]] || unpack "$aar" "$target/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_dirs[@]}" -A src/main/assets --extra-packages "$extra" \
  -J "$target/generated-sources/aapt" -F "$target/app.ap_"

python3 buildtools/bindings.py src/main/res/layout src/main/java "$target/generated-sources/bindings"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(readlink -f "$target/app.ap_")
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
PROPS
