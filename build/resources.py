# Build helper run by Maven (generate-sources): puts the AARs' classes on the class paths,
# runs Debian's aapt over the app's and the AARs' resources (R and target/resources.ap_),
# and writes each library's own R class with the final ids from aapt's R.txt.
import os, re, shutil, subprocess, sys, zipfile

APP = "com.ralnodor.animated.maroc.marocstickers"
T = "target"
GEN = f"{T}/generated-sources/r"
min_sdk, target_sdk = sys.argv[1], sys.argv[2]


def extract_classes(aar, z, dest):
    for entry in ["classes.jar"] + [n for n in z.namelist() if n.startswith("libs/") and n.endswith(".jar")]:
        if entry not in z.namelist():
            continue
        jar = f"{T}/aar/tmp.jar"
        with open(jar, "wb") as f:
            f.write(z.read(entry))
        with zipfile.ZipFile(jar) as j:
            for n in j.namelist():
                # the stand-in android.support.v4.os.ResultReceiver takes the place of androidx.core's
                if n.endswith("/") or n.startswith("META-INF/") and not n.endswith(".kotlin_module") \
                        or n.startswith("android/support/v4/os/ResultReceiver"):
                    continue
                j.extract(n, dest)


main = sorted(os.listdir(f"{T}/aar/main"))
res_dirs, libs = [], []
for aar in sorted(os.listdir(f"{T}/aar/all")):
    path = f"{T}/aar/all/{aar}"
    with zipfile.ZipFile(path) as z:
        extract_classes(aar, z, f"{T}/classes" if aar in main else f"{T}/test-classes")
        if aar not in main or aar.startswith("com.facebook."):  # facebook-common: only its share-model classes
            continue
        names = z.namelist()
        pkg = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        if "R.txt" in names:
            libs.append((pkg, z.read("R.txt").decode()))
        out = f"{T}/aar/res/{aar[:-4]}"
        shutil.rmtree(out, ignore_errors=True)
        for n in names:
            if n.startswith("res/") and not n.endswith("/"):
                z.extract(n, out)
                if n.endswith(".xml"):  # aapt v1 quirks: <id name=../> and android:lStar
                    f = f"{out}/{n}"
                    s = open(f, encoding="utf-8").read()
                    s2 = re.sub(r"<id name=", '<item type="id" name=', s)
                    s2 = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", s2)
                    s2 = re.sub(r'\s*android:lStar="[^"]*"', "", s2)
                    s2 = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", s2)
                    if s2 != s:
                        open(f, "w", encoding="utf-8").write(s2)
        if os.path.isdir(f"{out}/res"):
            res_dirs.append(f"{out}/res")

shutil.rmtree(GEN, ignore_errors=True)
os.makedirs(GEN)
os.makedirs(f"{T}/rtxt", exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
       "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", "src/main/res"]
for d in res_dirs:
    cmd += ["-S", d]
cmd += ["-A", "src/main/assets", "--min-sdk-version", min_sdk, "--target-sdk-version", target_sdk,
        "--output-text-symbols", f"{T}/rtxt", "-J", GEN, "-F", f"{T}/resources.ap_"]
subprocess.run(cmd, check=True)

final = {}
for line in open(f"{T}/rtxt/R.txt"):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    final[(typ, name)] = value
by_pkg = {}
for pkg, rtxt in libs:
    if pkg == APP:
        continue
    for line in rtxt.splitlines():
        if line.strip():
            kind, typ, name, value = line.split(" ", 3)
            by_pkg.setdefault(pkg, {}).setdefault(typ, {})[name] = (kind, final.get((typ, name), value))
for pkg, types in by_pkg.items():
    d = f"{GEN}/{pkg.replace('.', '/')}"
    os.makedirs(d, exist_ok=True)
    with open(f"{d}/R.java", "w") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n")
        for typ, fields in sorted(types.items()):
            f.write(f"  public static final class {typ} {{\n")
            for name, (kind, value) in sorted(fields.items()):
                f.write(f"    public static {'int[]' if kind == 'int[]' else 'int'} {name} = {value};\n")
            f.write("  }\n")
        f.write("}\n")
