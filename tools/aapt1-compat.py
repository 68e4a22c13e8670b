#!/usr/bin/env python3
"""Rewrites the aapt2-only syntax of the libraries' res/ directories (the arguments) for Debian's
aapt (v1): <id name=".."/> tags, <macro> values inlined where they are used, @id/ references to ids
that a layout declares later, percentages as dimensions, formats on android: attributes, and one format for each attribute
that several libraries declare."""
import os, re, sys

files = [os.path.join(d, f) for res in sys.argv[1:] for d, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
texts = {p: open(p, encoding="utf-8").read() for p in files}
macros, formats, enums = {}, {}, set()
for path, text in texts.items():
    macros.update((n, v.strip()) for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    if "/values" in path:
        for tag in re.findall(r'<attr [^>]*?/>', text):
            name, fmt = re.search(r'name="([^"]+)"', tag), re.search(r'format="([^"]*)"', tag)
            if name and fmt:
                formats.setdefault(name.group(1), fmt.group(1))
        enums.update(re.findall(r'<attr [^>]*?name="([^"]+)"[^>]*?[^/]>', text))


def attr(m):
    tag = m.group(0)
    name = re.search(r'name="([^"]+)"', tag).group(1)
    tag = re.sub(r'\s*format="[^"]*"', "", tag)
    if ":" in name or name in enums or name not in formats:
        return tag
    return tag.replace("<attr ", f'<attr format="{formats[name]}" ', 1)


for path, text in texts.items():
    new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
    new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    if "/values" in path:
        new = re.sub(r'<attr [^>]*?/>', attr, new)
        new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    else:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        open(path, "w", encoding="utf-8").write(new)
