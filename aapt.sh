#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied to
# target/aar, puts their classes on the class paths, and has Debian's aapt make R.java and
# target/resources.ap_ (resources and assets, which Robolectric reads) from src/main and the AARs.
set -e
cd "$(dirname "$0")/target"
unpack() { # unpack <aar dir> <classes dir>
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
    if [ -f "$dir/classes.jar" ]; then (cd "$2" && jar xf "../$dir/classes.jar"); fi
  done
}
unpack aar/main classes
unpack aar/test test-classes

res=() packages=()
for dir in aar/main/*/; do
  [ -d "$dir/res" ] || continue
  # aapt (v1) does not know aapt2's <id name="x"/> shorthand.
  find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
