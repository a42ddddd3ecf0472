#!/bin/bash
# Run by maven-antrun-plugin in generate-sources (see pom.xml). Inputs from the environment:
#   BASEDIR TARGET APP_PACKAGE FRAMEWORK FRAMEWORK_API EXTRA_PACKAGES; AARs already copied to $TARGET/aar by
#   maven-dependency-plugin:copy-dependencies.
# Does: unpack each AAR; put its classes.jar (and libs/*.jar) into target/classes so kotlinc, javac
# and surefire see them; copy its res/ with the aapt2-only syntax rewritten for aapt (v1);
# run aapt once for the app and every library package (R.java for each); write the resource
# APK and com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${APP_PACKAGE:?}" "${FRAMEWORK:?}" "${FRAMEWORK_API:=29}"
AAR_DIR="$TARGET/aar"; UNP="$TARGET/aar-unpacked"; LIBRES="$TARGET/aar-res"
GEN="$TARGET/generated-sources/aapt"; CLASSES="$TARGET/classes"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"; APPRES="$BASEDIR/src/main/res"; ASSETS="$BASEDIR/src/main/assets"
APK="$TARGET/resources.ap_"
for tool in aapt unzip perl; do
  command -v $tool >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "framework not found: $FRAMEWORK" >&2; exit 1; }

rm -rf "$UNP" "$LIBRES" "$GEN"; mkdir -p "$UNP" "$LIBRES" "$GEN" "$CLASSES"
sanitize() { # sanitize SRC_RES DST_RES
  local src="$1" dst="$2"
  mkdir -p "$dst"; cp -r "$src"/. "$dst"/
  # aapt2-only syntax: <id name=".."/>, a format on an android: attr, a fraction in <dimen>
  find "$dst" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr[^>]*name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # aapt rejects a forward @id/x inside one layout; @+id/x is accepted anywhere
  find "$dst" -type f -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
  # aapt2 <macro name="x">value</macro> (material >= 1.7): expand @macro/x, drop the definitions
  if grep -rqs '<macro ' "$dst"; then
    find "$dst" -type f -name '*.xml' -print0 | xargs -0 perl -0777 -e '
      my %m; my @f = @ARGV; my %t;
      for my $f (@f) { open my $h, "<", $f or next; $t{$f} = <$h>; close $h;
        while ($t{$f} =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg) { $m{$1} = $2; } }
      for my $f (@f) { my $s = $t{$f}; my $o = $s;
        $s =~ s{<macro\s+name="[^"]+"\s*>.*?</macro>}{}sg;
        for (1..5) { $s =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge; }
        if ($s ne $o) { open my $w, ">", $f or die; print $w $s; close $w; } }'
  fi
  if [ "$FRAMEWORK_API" -lt 31 ]; then
    # folders for API 30+ reference framework attrs/colors the API 29 framework lacks
    find "$dst" -mindepth 1 -maxdepth 1 -type d | { grep -E -- '-v(3[0-9]|[4-9][0-9])$' || true; } | xargs -r rm -rf
    # androidx.core >= 1.7 declares <attr name="android:lStar"/> (API 31) in ColorStateListItem
    find "$dst" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E '/<attr name="android:lStar"[[:space:]]*\/>/d'
  fi
}

RES_ARGS=(); PKGS=()
shopt -s nullglob
for aar in "$AAR_DIR"/*.aar; do
  name=$(basename "$aar" .aar); d="$UNP/$name"; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$CLASSES"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    sanitize "$d/res" "$LIBRES/$name"
    RES_ARGS+=(-S "$LIBRES/$name")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && PKGS+=("$pkg")
  fi
done
rm -rf "$CLASSES/module-info.class" "$CLASSES/META-INF/versions" "$CLASSES/META-INF/MANIFEST.MF"
# the packages of the app's own modules whose R the code imports (pom.xml: android.extra.packages)
IFS=: read -r -a OWN <<< "${EXTRA_PACKAGES:-}"
PKGS+=("${OWN[@]}")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSET_ARGS=(); [ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")

# -m: one package directory per R.java (without it every package's R.java overwrites gen/R.java)
# --auto-add-overlay: library resources that the app does not define are added, not rejected
# --extra-packages a:b:c: R.java with the same ids for each library package
set -x
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$APPRES" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --custom-package "$APP_PACKAGE" ${EXTRA:+--extra-packages "$EXTRA"} -F "$APK"
set +x

# drop aapt's javadoc from R.java (about 4/5 of its size): kotlinc and javac read every R.java
find "$GEN" -name R.java -print0 | xargs -0 -r perl -0777 -i -pe 's{/\*.*?\*/}{}gs; s{^\s*\n}{}gm'

if [ "$FRAMEWORK_API" -lt 31 ]; then
  # core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar on API 31+:
  # alias it to the library's own lStar attr index so the field exists
  find "$GEN" -name R.java -print0 | xargs -0 -r sed -i -E \
    's/^([[:space:]]*public static final int ColorStateListItem_)lStar = ([0-9]+);/&\n\1android_lStar = \2;/'
fi

# Robolectric (binary resources mode) reads this from the test class path
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
PROPS
# the copies are consumed: a later build copies the current dependency set afresh (no stale AARs)
rm -rf "$AAR_DIR"
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java, $(stat -c %s "$APK") bytes of resources, ${#PKGS[@]} library packages"
