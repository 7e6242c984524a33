#!/usr/bin/env bash
# Unzips each AAR in its folder, puts its classes into the class folders and runs Debian's aapt
# over src/main/res and every AAR's res: R.java goes to $2, the resource apk to $3.
set -euo pipefail
target=$1 gen=$2 apk=$3
mkdir -p "$target/classes" "$target/test-classes" "$gen"
res_args=() packages=()
for kind in aars test-aars; do
  [ -d "$target/$kind" ] || continue
  classes="$target/classes"; [ "$kind" = test-aars ] && classes="$target/test-classes"
  while IFS= read -r aar; do
    dir=${aar%.aar}
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    if [ "$kind" = aars ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done < <(find "$target/$kind" -name '*.aar' | sort)
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" ${extra:+--extra-packages "$extra"} -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F "$apk"
