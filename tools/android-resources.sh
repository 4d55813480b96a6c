#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AndroidX AARs that Maven fetched,
# puts their classes into target/classes (test-only AARs into target/test-aar-classes) and
# makes R and the resource package with Debian's aapt from src/main/res and the AARs' res.
set -euo pipefail
base=$1 target=$2 framework=$3
out=$target/aar-x
mkdir -p "$out" "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r" "$target/aapt"

unpack() { # aar folder
    local aar=$1 dir=$2 name
    name=$(basename "$aar" .aar)
    [ -d "$out/$name" ] && return 0
    mkdir -p "$out/$name"
    unzip -q -o "$aar" -d "$out/$name"
    unzip -q -o "$out/$name/classes.jar" -x 'META-INF/*' -d "$dir" 2>/dev/null || true
    [ -d "$out/$name/res" ] || return 0
    # aapt v1 does not take these newer forms
    find "$out/$name/res" -name '*.xml' -path '*values*' -exec sed -i \
        -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$out/$name/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's/="@id\//="@+id\//g' {} +
}

for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do
    [ -e "$target/aar/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-aar-classes"
done

res=() packages=m.mifan.ijklibrary
for aar in "$target"/aar/main/*.aar; do
    dir=$out/$(basename "$aar" .aar)
    [ -d "$dir/res" ] || continue
    res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res[@]}" \
    -J "$target/generated-sources/r" --custom-package com.calvono.cam \
    --extra-packages "$packages" -F "$target/aapt/resources.ap_"
