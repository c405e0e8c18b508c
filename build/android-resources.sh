#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (all: every scope, main: compile scope), puts
# their classes beside the app's (compile scope) or the tests' (test scope), and links the app's
# resources with those of the compile-scope AARs through Debian's aapt, writing R.java for each
# package and target/resources.ap_. Arguments: the project's folder, then its build folder.
set -euo pipefail
project=$1
cd "$2/aar"
res=() packages=()
for aar in all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=unpacked/$name
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    classes=../test-classes
    [ -e "main/$name.aar" ] && classes=../classes
    mkdir -p "$classes"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    if [ "$classes" = ../classes ] && [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p ../generated-sources/r
aapt package -f -m --auto-add-overlay -M "$project/src/main/AndroidManifest.xml" -S "$project/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J ../generated-sources/r -F ../resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
