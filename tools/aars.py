#!/usr/bin/env python3
"""Unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar and libs/*.jar go
into target/classes (so javac, kotlinc and surefire see them; with each Kotlin library's .kotlin_module, through which
kotlinc finds its top-level functions such as core-ktx's isVisible), the rest (res/, R.txt, AndroidManifest.xml)
into target/aar/<name>/ for the resource build."""
import io, os, sys, zipfile

target = sys.argv[1] if len(sys.argv) > 1 else 'target'
classes = os.path.join(target, 'classes')
os.makedirs(classes, exist_ok=True)
for aar in sorted(os.listdir(os.path.join(target, 'aars'))):
    if not aar.endswith('.aar'):
        continue
    out = os.path.join(target, 'aar', aar[:-4])
    stamp = os.path.join(out, '.unpacked')
    if os.path.exists(stamp):
        continue
    with zipfile.ZipFile(os.path.join(target, 'aars', aar)) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    for entry in jar.namelist():
                        if entry.endswith(('.class', '.kotlin_module')) or (not entry.endswith('/') and not entry.startswith('META-INF/')):
                            jar.extract(entry, classes)
            elif not name.endswith('/'):
                z.extract(name, out)
    open(stamp, 'w').close()
