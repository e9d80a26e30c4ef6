#!/usr/bin/env bash
# Android build steps Maven has no plugin for here (no Android SDK, Debian's aapt):
#   unpack <target>              unzip each AAR that Maven copied to target/aar(-test)-files
#   aapt <target> <buildType> <flavor> <versionCode> <versionName>
#                                R classes, the resource apk and assets that Robolectric loads,
#                                and the two BuildConfig classes
set -euo pipefail
cmd=$1; target=$2
base=$(cd "$(dirname "$0")/.." && pwd)

unpack() { # $1 folder of .aar files, $2 output folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$2/$(basename "$aar" .aar)"
    [ -f "$dir/.unpacked" ] && [ "$dir/.unpacked" -nt "$aar" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    touch "$dir/.unpacked"
  done
}

build_config() { # $1 package, $2 out dir, then buildType flavor versionCode versionName
  local pkg=$1 dir="$2/${1//.//}"
  mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo
    echo "/** Written by build/android.sh, as the Android Gradle plugin would. */"
    echo "public final class BuildConfig {"
    echo "  public static final boolean DEBUG = \"debug\".equals(\"$3\");"
    echo "  public static final String APPLICATION_ID = \"uk.co.tellelio.android.app\";"
    echo "  public static final String BUILD_TYPE = \"$3\";"
    echo "  public static final String FLAVOR = \"$4\";"
    echo "  public static final int VERSION_CODE = $5;"
    echo "  public static final String VERSION_NAME = \"$6\";"
    echo "  public static final java.util.Map<String, String> LIBRARY_MAP = new java.util.LinkedHashMap<String, String>() {{"
    while IFS=$'\t' read -r name link; do
      [ -n "$name" ] && echo "    put(\"$name\", \"$link\");"
    done < "$base/build/libraries.tsv"
    echo "  }};"
    echo "}"
  } > "$dir/BuildConfig.java"
}

case "$cmd" in
  unpack)
    unpack "$target/aar-files" "$target/aar"
    unpack "$target/aar-test-files" "$target/aar-test"
    ;;
  aapt)
    res=(-S "$base/src/main/res")
    pkgs="uk.co.tellelio.android"
    assets="$target/merged-assets"
    rm -rf "$assets"; mkdir -p "$assets"
    [ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$assets/"
    for dir in "$target"/aar/*/; do
      [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
      [ -d "$dir/assets" ] && cp -rn "$dir/assets/." "$assets/"
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
    done
    out="$target/generated-sources/r"
    rm -rf "$out"; mkdir -p "$out"
    aapt package -f -m --auto-add-overlay --no-version-vectors \
      -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$assets" \
      -I /usr/share/android-framework-res/framework-res.apk \
      -J "$out" --extra-packages "$pkgs" -F "$target/resources.ap_"
    build_config uk.co.tellelio.android "$out" "${@:3}"
    build_config uk.co.tellelio.android.app "$out" "${@:3}"
    ;;
  *) echo "unknown step $cmd" >&2; exit 2 ;;
esac
