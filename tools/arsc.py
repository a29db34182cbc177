"""Reads and rewrites compiled Android resources (resources.arsc and binary XML), for tools/resources.py.

retype(apk_in, apk_out, tmap, names): moves the types of package 0x7f to new type ids. tmap maps an aapt-time type id
to its final id; names lists the final type names by id (index 0 = id 1, '<empty>' for gaps). In resources.arsc it
rebuilds the package's type-string pool in that order, renumbers the typeSpec/type chunks (sorted by the new id) and
every id of package 0x7f it holds: Res_value references/attributes (also dynamic ones), bag parents and bag keys.
In each binary XML file (manifest and res/) it rewrites the resource map and typed attribute values the same way.
attrs(arsc, names): reads the attribute formats (ATTR_TYPE) of package 0x01 from a framework resources.arsc.
"""
import struct, zipfile

REFS = (0x01, 0x02, 0x07, 0x08)  # Res_value: reference, attribute, dynamic reference, dynamic attribute


def chunks(b, start, end):
    """Yields (type, headerSize, offset, size) of the chunks in b[start:end]."""
    while start < end:
        t, hs, size = struct.unpack_from('<HHI', b, start)
        yield t, hs, start, size
        start += size


def read_pool(b, o):
    _, hs, _, n, _, flags, start = struct.unpack_from('<HHIIIII', b, o)
    utf8, out = flags & 0x100, []
    for i in range(n):
        p = o + start + struct.unpack_from('<I', b, o + hs + 4 * i)[0]
        if utf8:
            p += 2 if b[p] & 0x80 else 1
            ln = b[p] & 0x7f
            if b[p] & 0x80:
                ln, p = (ln << 8) | b[p + 1], p + 1
            out.append(b[p + 1:p + 1 + ln].decode('utf-8'))
        else:
            ln = struct.unpack_from('<H', b, p)[0]
            if ln & 0x8000:
                ln, p = ((ln & 0x7fff) << 16) | struct.unpack_from('<H', b, p + 2)[0], p + 2
            out.append(b[p + 2:p + 2 + 2 * ln].decode('utf-16-le'))
    return out, utf8


def write_pool(strs, utf8):
    data = bytearray()
    offs = []
    for s in strs:  # short ASCII names only (type names)
        offs.append(len(data))
        if utf8:
            e = s.encode('utf-8')
            data += bytes([len(s), len(e)]) + e + b'\0'
        else:
            data += struct.pack('<H', len(s)) + s.encode('utf-16-le') + b'\0\0'
    data += b'\0' * (-len(data) % 4)
    start = 28 + 4 * len(strs)
    return struct.pack('<HHIIIIII', 1, 28, start + len(data), len(strs), 0, 0x100 if utf8 else 0, start, 0) \
        + b''.join(struct.pack('<I', x) for x in offs) + bytes(data)


def mapper(tmap):
    def m(v):
        if v >> 24 == 0x7f and (v >> 16) & 0xff in tmap:
            return (v & 0xff00ffff) | tmap[(v >> 16) & 0xff] << 16
        return v
    return m


def fix_value(b, p, m):
    """Rewrites the Res_value at b[p:p+8] in place."""
    if b[p + 3] in REFS:
        struct.pack_into('<I', b, p + 4, m(struct.unpack_from('<I', b, p + 4)[0]))


def fix_type(b, o, hs, m):
    n, start = struct.unpack_from('<II', b, o + 12)
    for i in range(n):
        off = struct.unpack_from('<I', b, o + hs + 4 * i)[0]
        if off == 0xffffffff:
            continue
        e = o + start + off
        size, flags = struct.unpack_from('<HH', b, e)
        if flags & 1:  # ResTable_map_entry: parent, count, then ResTable_map name + Res_value
            parent, count = struct.unpack_from('<II', b, e + 8)
            struct.pack_into('<I', b, e + 8, m(parent))
            p = e + size
            for _ in range(count):
                struct.pack_into('<I', b, p, m(struct.unpack_from('<I', b, p)[0]))
                fix_value(b, p + 4, m)
                p += 12
        else:
            fix_value(b, e + size, m)


def retype_arsc(data, tmap, names):
    b, m, out = bytearray(data), mapper(tmap), bytearray()
    _, hs, _, count = struct.unpack_from('<HHII', b, 0)
    out += b[:hs]
    for t, chs, o, size in chunks(b, hs, len(b)):
        if t != 0x0200 or struct.unpack_from('<I', b, o + 8)[0] != 0x7f:
            out += b[o:o + size]
            continue
        ts, _, ks = struct.unpack_from('<III', b, o + 268)
        utf8 = read_pool(b, o + ts)[1]
        keys = b[o + ks:o + ks + struct.unpack_from('<I', b, o + ks + 4)[0]]
        groups = {}  # new type id -> typeSpec/type chunks
        for ct, cs, co, csize in chunks(b, o + ks + len(keys), o + size):
            if ct in (0x0201, 0x0202):
                b[co + 8] = tmap.get(b[co + 8], b[co + 8])
                if ct == 0x0201:
                    fix_type(b, co, cs, m)
                groups.setdefault(b[co + 8], []).append(b[co:co + csize])
            else:
                groups.setdefault(0, []).append(b[co:co + csize])
        pool = write_pool(names, utf8)
        head = bytearray(b[o:o + chs])
        struct.pack_into('<IIII', head, 268, chs, len(names), chs + len(pool), struct.unpack_from('<I', b, o + 280)[0])
        body = pool + keys + b''.join(c for k in sorted(groups) for c in groups[k])
        struct.pack_into('<I', head, 4, chs + len(body))
        out += head + body
    struct.pack_into('<I', out, 4, len(out))
    return bytes(out)


def retype_xml(data, tmap):
    b, m = bytearray(data), mapper(tmap)
    for t, hs, o, size in chunks(b, 8, len(b)):
        if t == 0x0180:  # resource map
            for p in range(o + hs, o + size, 4):
                struct.pack_into('<I', b, p, m(struct.unpack_from('<I', b, p)[0]))
        elif t == 0x0102:  # start element: attributes hold a Res_value at +12
            ext = o + hs
            astart, asize, acount = struct.unpack_from('<HHH', b, ext + 8)
            for i in range(acount):
                fix_value(b, ext + astart + i * asize + 12, m)
        elif t == 0x0104:  # CDATA: typed data at +4
            fix_value(b, o + hs + 4, m)
    return bytes(b)


def type_names(data):
    """Type names of package 0x7f of a resources.arsc, index 0 = type id 1."""
    _, hs = struct.unpack_from('<HH', data, 0)
    for t, _, o, _ in chunks(data, hs, len(data)):
        if t == 0x0200 and struct.unpack_from('<I', data, o + 8)[0] == 0x7f:
            return read_pool(data, o + struct.unpack_from('<I', data, o + 268)[0])[0]
    return []


def retype(apk_in, apk_out, tmap, names):
    with zipfile.ZipFile(apk_in) as zin, zipfile.ZipFile(apk_out, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == 'resources.arsc':
                data = retype_arsc(data, tmap, names)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = retype_xml(data, tmap)
            zout.writestr(info, data)


def entry_offsets(b, o, hs):
    """{entry index: offset} of a ResTable_type chunk: dense 32-bit, 16-bit (flag 2) or sparse (flag 1) offsets."""
    n, flags = struct.unpack_from('<I', b, o + 12)[0], b[o + 9]
    if flags & 1:
        return {i: 4 * v for i, v in (struct.unpack_from('<HH', b, o + hs + 4 * k) for k in range(n))}
    fmt, w, none = ('<H', 2, 0xffff) if flags & 2 else ('<I', 4, 0xffffffff)
    offs = (struct.unpack_from(fmt, b, o + hs + w * i)[0] for i in range(n))
    return {i: v * (4 if w == 2 else 1) for i, v in enumerate(offs) if v != none}


def attrs(data, wanted):
    """{entry index: ATTR_TYPE format bits} for the attrs (type 1) of package 0x01 whose ids are in wanted."""
    _, hs = struct.unpack_from('<HH', data, 0)
    out = {}
    for t, _, o, size in chunks(data, hs, len(data)):
        if t != 0x0200 or struct.unpack_from('<I', data, o + 8)[0] != 1:
            continue
        ks = struct.unpack_from('<I', data, o + 276)[0]
        for ct, cs, co, _ in chunks(data, o + ks + struct.unpack_from('<I', data, o + ks + 4)[0], o + size):
            if ct != 0x0201 or data[co + 8] != 1:
                continue
            offs = entry_offsets(data, co, cs)
            for idx in wanted:
                off = offs.get(idx)
                if off is None or idx in out:
                    continue
                e = co + struct.unpack_from('<I', data, co + 16)[0] + off
                esize, flags = struct.unpack_from('<HH', data, e)
                for k in range(struct.unpack_from('<I', data, e + 12)[0] if flags & 1 else 0):
                    name, = struct.unpack_from('<I', data, e + esize + 12 * k)
                    if name == 0x01000000:
                        out[idx] = struct.unpack_from('<I', data, e + esize + 12 * k + 8)[0]
        return out  # the first package 0x01 is the framework
    return out


def attr_names(data):
    """{name: entry index} of the attrs of the first package 0x01 (the framework) of a resources.arsc."""
    _, hs = struct.unpack_from('<HH', data, 0)
    for t, _, o, size in chunks(data, hs, len(data)):
        if t != 0x0200 or struct.unpack_from('<I', data, o + 8)[0] != 1:
            continue
        ts, _, ks = struct.unpack_from('<III', data, o + 268)
        attr, keys = read_pool(data, o + ts)[0].index('attr') + 1, read_pool(data, o + ks)[0]
        out = {}
        for ct, cs, co, _ in chunks(data, o + ks + struct.unpack_from('<I', data, o + ks + 4)[0], o + size):
            if ct == 0x0201 and data[co + 8] == attr:
                start = struct.unpack_from('<I', data, co + 16)[0]
                for i, off in entry_offsets(data, co, cs).items():
                    out.setdefault(keys[struct.unpack_from('<I', data, co + start + off + 4)[0]], i)
        return out
    return {}
