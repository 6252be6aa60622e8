#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied
# every AAR to target/aar/<groupId>.<artifactId>.aar (compile scope) and target/test-aar/ (test scope). It
#   1. unzips each AAR next to itself and puts its classes.jar (and libs/*.jar) on the class path
#      by unzipping it into target/classes (test-scope AARs: into target/test-classes);
#   2. runs aapt over src/main/res and src/main/assets plus the res/ of every AAR that has resources, writing R.java
#      for com.sydevel.uniware and for each such AAR's package into target/generated-sources/r and
#      the linked resources to target/resources.ap_ (read by Robolectric, see test_config.properties);
#   3. makes the replacement server's self-signed key pair (*.tenant.example, docs.warehouse-app.example,
#      localhost) and a trust store that the test JVM uses (see stubs/server).
# Needs Debian's packages aapt and android-framework-res (apt-get install -y aapt android-framework-res).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
KEYTOOL=${JAVA_BIN:+$JAVA_BIN/}keytool

command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] || {
  echo "android-prepare.sh: needs aapt and $FRAMEWORK_RES: apt-get install -y aapt android-framework-res" >&2
  exit 1
}

# 1. AAR classes onto the class path.
unpack_classes() { # $1 = dir holding the .aar files, $2 = classes dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    rm -rf "${aar%.aar}"
    unzip -qo "$aar" -d "${aar%.aar}"
  done
  for jar in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}
unpack_classes $T/aar $T/classes
unpack_classes $T/test-aar $T/test-classes

# 2. R.java and resources.ap_. The app's res comes first: on a clash the first -S wins (the
#    glob's order puts appcompat-v7 before support-compat, its dependency). Library res are
#    overlays, which need --auto-add-overlay to add new resources. Only AARs with resources get
#    an R class: exactly those whose classes use one (appcompat, cardview, coordinatorlayout,
#    recyclerview, compat).
res=()
[ -d src/main/res ] && res+=(-S src/main/res)
pkgs=()
for aar in $T/aar/*/; do
  [ -n "$(ls -A "$aar/res" 2>/dev/null)" ] || continue
  res+=(-S "$aar/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
rm -rf $T/generated-sources/r
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$FRAMEWORK_RES" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_

# 3. TLS material for the replacement server (password: changeit).
quiet() { local out; out=$("$@" 2>&1) || { echo "$out" >&2; return 1; }; }
tls=$T/test-tls
if [ ! -f $tls/truststore.p12 ]; then
  mkdir -p $tls
  rm -f $tls/localhost.p12
  quiet "$KEYTOOL" -genkeypair -alias localhost -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=localhost \
    -ext SAN=dns:*.tenant.example,dns:docs.warehouse-app.example,dns:www.warehouse-app.example,dns:localhost,ip:127.0.0.1 \
    -keystore $tls/localhost.p12 -storetype PKCS12 -storepass changeit -keypass changeit
  quiet "$KEYTOOL" -exportcert -rfc -alias localhost -keystore $tls/localhost.p12 -storepass changeit \
    -file $tls/localhost.pem
  quiet "$KEYTOOL" -importcert -noprompt -alias localhost -file $tls/localhost.pem \
    -keystore $tls/truststore.p12 -storetype PKCS12 -storepass changeit
fi
