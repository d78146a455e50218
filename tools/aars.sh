#!/bin/sh
# Called by Maven (antrun, generate-sources):  sh tools/aars.sh <basedir> <build dir> <framework-res.apk> <R packages>
#  (<R packages>: colon-separated packages whose R classes the code imports: each gets an R with the app's own symbols)
#  1. unpacks each AAR that maven-dependency-plugin copied to <build>/aar-files/{main,test}/ into <build>/aars/<name>/
#  2. unzips its classes.jar (and libs/*.jar) into <build>/classes (test-only AARs: <build>/test-classes),
#     so that kotlinc, javac and surefire see them with no further set-up
#  3. runs Debian's aapt over src/main/res (+ src/main/assets) and every AAR's res/ (+ assets/), writing
#       <build>/generated-sources/aapt/<app package>/R.java  (every resource, final ids)
#       <build>/generated-sources/aapt/<AAR package>/R.java  (the symbols of that AAR's R.txt, same ids)
#       <build>/resources.ap_                               (binary resources + assets, for Robolectric)
#  4. writes <build>/test-classes/com/android/tools/test_config.properties for Robolectric
# Needs: aapt, android-framework-res (Debian packages), unzip, sed, awk; POSIX sh
set -eu
BASE=$1
OUT=$2
FW=$3
APP_R_PKGS=${4:-}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
GEN=$OUT/generated-sources/aapt
APK=$OUT/resources.ap_

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

# AARs carry aapt2-era resource XML; rewrite the few constructs that aapt (v1) rejects:
#  <id name=".."/>                     -> <item type="id" name=".."/>
#  <attr name="android:x" format="..">  -> format dropped (a re-definition for aapt 1)
#  <macro name="m">v</macro>, @macro/m -> expanded (Material Components 1.5+)
#  <dimen name="d">30%</dimen>         -> <item type="dimen" format="fraction" ...> (aapt 1: 'Fraction types not allowed')
#  "@id/x" in layouts etc.             -> "@+id/x" (aapt 1 wants an id declared before its first use)
fix_res() {
  [ -d "$1/res" ] || return 0
  macros=$1/macros.sed
  : > "$macros"
  # single-line macro definitions -> sed script (longest names first, so that no name is the prefix of another)
  find "$1/res" -path '*/values*' -name '*.xml' -exec grep -h '<macro name=' {} + 2>/dev/null \
    | sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#\1 \2#p' \
    | awk '{ print length($1) " " $0 }' | sort -rn | cut -d' ' -f2- \
    | while read -r name value; do
        v=$(printf '%s' "$value" | sed 's/[|&\\]/\\&/g')
        printf 's|@macro/%s\\([^A-Za-z0-9_.]\\)|%s\\1|g\n' "$name" "$v"
      done > "$macros"
  find "$1/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/s# format="[^"]*"##' \
      -e '/<macro name=/d' \
      -e 's#<dimen name="\([^"]*\)">\([^<]*%\)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' \
      {} +
  grep -rl --include='*.xml' '"@id/' "$1/res" | grep -v '/values[^/]*/' | xargs -r sed -i 's#"@id/#"@+id/#g'
  if [ -s "$macros" ]; then   # three rounds: macros may name macros
    for i in 1 2 3; do grep -rl --include='*.xml' '@macro/' "$1/res" | xargs -r sed -i -f "$macros"; done
  fi
}

unpack() { # $1 = aar file, $2 = classes destination
  name=$(basename "$1" .aar)
  dir=$OUT/aars/$name
  stamp=$2/.aars/$name   # in the classes dir, so that a deleted target/classes is refilled
  if [ ! -f "$stamp" ] || [ "$1" -nt "$stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
    rm -f "$2/META-INF/MANIFEST.MF"
    fix_res "$dir"
    mkdir -p "$2/.aars"; touch "$stamp"
  fi
}

mkdir -p "$OUT/aars" "$OUT/classes" "$OUT/test-classes"
for f in "$OUT"/aar-files/main/*.aar; do
  if [ -e "$f" ]; then unpack "$f" "$OUT/classes"; fi
done
for f in "$OUT"/aar-files/test/*.aar; do
  [ -e "$f" ] || continue
  [ -e "$OUT/aar-files/main/$(basename "$f")" ] && continue   # already on the main class path
  unpack "$f" "$OUT/test-classes"
done

# resources: app first (highest priority), then the AARs of the main class path
set -- -S "$RES"
ASSETS=""
if [ -d "$BASE/src/main/assets" ]; then ASSETS="-A $BASE/src/main/assets"; fi
LIBS=""      # "package R.txt" per AAR
EXTRA_PKGS="" # AARs without an R.txt: aapt writes a full R for them
for f in "$OUT"/aar-files/main/*.aar; do
  [ -e "$f" ] || continue
  dir=$OUT/aars/$(basename "$f" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then set -- "$@" -S "$dir/res"; fi
  if [ -d "$dir/assets" ]; then ASSETS="$ASSETS -A $dir/assets"; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] || continue
  if [ -f "$dir/R.txt" ]; then LIBS="$LIBS$pkg $dir/R.txt
"
  else EXTRA_PKGS="$EXTRA_PKGS${EXTRA_PKGS:+:}$pkg"; fi
done

# Robolectric's build-system API (what AGP writes for unitTests.includeAndroidResources = true):
# binary resources from resources.ap_, manifest parsed from the text AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS

# nothing to do when no resource input is newer than the last resources.ap_
if [ -f "$APK" ] && [ -f "$OUT/R.txt" ] && [ -d "$GEN" ] && [ -z "$(find "$MANIFEST" "$RES" "$BASE/src/main/assets" \
     "$OUT/aar-files" "$BASE/tools/android-extra" "$0" "$BASE/pom.xml" -newer "$APK" 2>/dev/null | head -n 1)" ]; then
  echo "aars.sh: resources up to date"
  exit 0
fi

# framework resources newer than Debian's framework-res.apk (API 29), e.g. android:attr/lStar:
# a second package 'android' with their API-35 ids (tools/gen-android-extra.py), passed before it
EXTRA=$OUT/android-extra.apk
aapt package -f -x -M "$BASE/tools/android-extra/AndroidManifest.xml" -S "$BASE/tools/android-extra/res" -F "$EXTRA"

rm -rf "$GEN" "$APK"; mkdir -p "$GEN"
# (aapt warns 'entry index(..) is beyond type entryCount(..)' for each of those ids: harmless, filtered)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "$@" $ASSETS -I "$EXTRA" -I "$FW" \
  ${EXTRA_PKGS:+--extra-packages "$EXTRA_PKGS"} \
  --output-text-symbols "$OUT" \
  -J "$GEN" -F "$APK" 2>&1 | { grep -v 'is beyond type entryCount\|entry count inconsistent' || true; } >&2
[ -f "$APK" ] && [ -f "$OUT/R.txt" ] || { echo "aapt failed" >&2; exit 1; }

# one R class per AAR package, holding the symbols of its R.txt (of all AARs of that package) with the
# app's final ids, as AGP does
# the app's own symbols (those of no AAR) go into the R of each package that the code imports R from
OWN=$OUT/own-R.txt
# (names that src/main/res declares, and symbols of no AAR)
{ find "$RES" -type f ! -path '*/values*' | sed 's#.*/##; s#\..*##'
  grep -rhoE '(name="[^"]+"|@\+id/[A-Za-z0-9_.]+)' "$RES" | sed 's#^name="##; s#"$##; s#^@+id/##' | tr . _
} | sort -u > "$OUT/own-names.txt"
printf '%s' "$LIBS" | awk '{ print $2 }' | xargs -r cat | awk '
  FILENAME == "-" { k[$2 " " $3] = 1; next }
  FILENAME ~ /own-names/ { own[$1] = 1; next }
  { n = $3; sub(/_.*/, "", n) } !(($2 " " $3) in k) || ($3 in own) || ($2 == "styleable" && n in own)' - "$OUT/own-names.txt" "$OUT/R.txt" > "$OWN"
for pkg in $(echo "$APP_R_PKGS" | tr : ' '); do LIBS="$LIBS$pkg $OWN
"; done
LIST=$OUT/aar-r-list.txt
APP_DIR=$GEN/$(echo "$APP_PKG" | tr . /)
printf '%s' "$LIBS" | while read -r pkg rtxt; do
  [ -n "$pkg" ] || continue
  d=$GEN/$(echo "$pkg" | tr . /)
  [ "$d" = "$APP_DIR" ] && continue     # the app's own R has every symbol already
  mkdir -p "$d"; echo "$pkg $rtxt $d/R.java"
done > "$LIST"
awk '
  FNR == NR { k = $2 " " $3; line = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", line); val[k] = line; jt[k] = $1; next }
  { if (!($1 in out)) { order[++n] = $1; out[$1] = $3 }; files[$1] = files[$1] " " $2 }
  END {
    for (i = 1; i <= n; i++) {
      pkg = order[i]; missing = 0; split("", body); split("", done)
      m = split(files[pkg], rt, " ")
      for (j = 1; j <= m; j++) {
        while ((getline l < rt[j]) > 0) {
          split(l, f, " "); k = f[2] " " f[3]
          if (!(k in val)) { missing++; continue }
          if (k in done) continue
          done[k] = 1
          body[f[2]] = body[f[2]] "    public static final " jt[k] " " f[3] " = " val[k] ";\n"
        }
        close(rt[j])
      }
      o = out[pkg]
      printf "/* generated by tools/aars.sh from the AAR R.txt and the app R.txt */\npackage %s;\n\npublic final class R {\n", pkg > o
      for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t] > o
      printf "}\n" > o
      close(o)
      if (missing) printf "%s: %d R.txt symbols not in the app R.txt (left out)\n", pkg, missing > "/dev/stderr"
    }
  }' "$OUT/R.txt" "$LIST"
