#!/usr/bin/env python3
"""Make AAR resources (written for AAPT2 and a recent compileSdk) digestible for Debian's aapt
(AAPT1) linking against Debian's framework-res.apk (Android 10, API 29).

usage: aar-res-fix.py <framework-res.apk> <out-root> <unpacked-aar-dir>...
Writes <out-root>/<aar-dir-name>/ = a fixed copy of <aar>/res. Every fix is textual and keeps
every resource *name* the library defines (library bytecode reads R fields at run time, so a
missing R field is a NoSuchFieldError, not a compile error):
  * <id name="x"/>                       -> <item type="id" name="x"/>   (AAPT1 has no <id> tag)
  * <dimen name="x">30%</dimen>          -> <item name="x" type="dimen">30%</item>
  * <macro name="m">v</macro>            -> removed; every @macro/m replaced by v
  * @id/x in layouts etc.                -> @+id/x (AAPT1 has no forward id references)
  * duplicate <attr> in a <declare-styleable> -> first kept; format= dropped from android:* ones
  * framework things API 29 lacks:
      <attr name="android:lStar"/> in a styleable -> <attr name="fwcompat_lStar"/> (android-res.sh
                                        renames the R field Styleable_fwcompat_lStar back to Styleable_android_lStar)
      <item name="android:unknownAttr"> in a style -> dropped
      @android:color/system_accent1_100 etc.       -> #FF808080
      other unknown @android:/?android: refs in an <item> -> item dropped
      android:unknownAttr="..." in layout/color/drawable XML -> attribute dropped
"""
import os, re, sys, shutil, subprocess

fw_apk, out_root, aars = sys.argv[1], sys.argv[2], sys.argv[3:]
dump = subprocess.run(['aapt', 'dump', 'resources', fw_apk], capture_output=True, text=True, check=True).stdout
FW = set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+)/([\w.]+):', dump))
FALLBACK_COLOR = '#FF808080'
stats = dict(macros=0, fw_attrs_placeholder=0, fw_items_dropped=0, fw_colors_replaced=0, fw_xml_attrs_dropped=0)

REF = re.compile(r'([@?])\*?android:(?:(\w+)/)?([\w.]+)')
def known(typ, name):
    return typ == 'id' or (typ, name) in FW

def fix_colors(text):
    def sub(m):
        if m.group(2) == 'color' and not known('color', m.group(3)):
            stats['fw_colors_replaced'] += 1
            return FALLBACK_COLOR
        return m.group(0)
    return REF.sub(sub, text)

def refs_ok(text):
    return all(known(m.group(2) or 'attr', m.group(3)) for m in REF.finditer(text) if not m.group(0).startswith('@+'))

def fix_values(text, macros):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    def grab_macro(m):
        macros[m.group(1)] = m.group(2).strip(); stats['macros'] += 1; return ''
    text = re.sub(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', grab_macro, text, flags=re.S)

    def fix_styleable(m):
        seen = set()
        def one(a):
            name = a.group(1)
            if name in seen:
                return ''
            seen.add(name)
            if name.startswith('android:'):
                if not known('attr', name[8:]):
                    stats['fw_attrs_placeholder'] += 1
                    return '<attr name="fwcompat_%s" format="float|reference"/>' % name[8:]
                return re.sub(r'\s+format="[^"]*"', '', a.group(0))
            return a.group(0)
        body = re.sub(r'<attr\s+[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', one, m.group(2), flags=re.S)
        return m.group(1) + body + '</declare-styleable>'
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', fix_styleable, text, flags=re.S)

    text = fix_colors(text)
    def fix_item(m):
        name, value = m.group(1), m.group(2)
        if (name.startswith('android:') and not known('attr', name[8:])) or not refs_ok(value):
            stats['fw_items_dropped'] += 1
            return ''
        return m.group(0)
    return re.sub(r'<item\s+name="([^"]+)"\s*>(.*?)</item>', fix_item, text, flags=re.S)

def fix_xml(text):
    def attr(m):
        if not known('attr', m.group(1)):
            stats['fw_xml_attrs_dropped'] += 1
            return ''
        return m.group(0)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', attr, text)
    text = fix_colors(text)
    return re.sub(r'="@id/', '="@+id/', text)

for aar in aars:
    src = os.path.join(aar, 'res')
    if not os.path.isdir(src):
        continue
    dst = os.path.join(out_root, os.path.basename(aar.rstrip('/')))
    shutil.rmtree(dst, ignore_errors=True)
    macros, files = {}, []
    for d in sorted(os.listdir(src)):
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            if f.endswith('.xml'):
                text = open(s, encoding='utf-8').read()
                files.append((t, fix_values(text, macros) if d.startswith('values') else fix_xml(text)))
            else:
                shutil.copyfile(s, t)
    for t, text in files:
        if macros and '@macro/' in text:
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        open(t, 'w', encoding='utf-8').write(text)
print('[aar-res-fix] %s' % stats, file=sys.stderr)
