"""Stand-in for the bank's server: documents (PDF generated on the fly), pages the app opens in a
WebView (3-DS ACS page, terms), notifications and the remaining reference data.
"""
import store
from store import route, err, Raw, DB, fmt, new_id


def pdf(title):
    """A minimal valid one-page PDF showing title."""
    text = ''.join(c if 32 <= ord(c) < 127 and c not in '()\\' else '?' for c in title)
    objs = ['<< /Type /Catalog /Pages 2 0 R >>', '<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
            '<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R '
            '/Resources << /Font << /F1 5 0 R >> >> >>', None,
            '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>']
    stream = 'BT /F1 18 Tf 60 780 Td (%s) Tj 0 -24 Td (%s) Tj ET' % (text, fmt()[:19])
    objs[3] = '<< /Length %d >>\nstream\n%s\nendstream' % (len(stream), stream)
    out, offs = '%PDF-1.4\n', []
    for i, o in enumerate(objs, 1):
        offs.append(len(out))
        out += '%d 0 obj\n%s\nendobj\n' % (i, o)
    xref = len(out)
    out += 'xref\n0 %d\n0000000000 65535 f \n' % (len(objs) + 1) + ''.join('%010d 00000 n \n' % o for o in offs)
    out += 'trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n' % (len(objs) + 1, xref)
    return Raw(out.encode('latin-1'), 'application/pdf')


@route('GET', 'v1', 'documents/{name}', public=True)
@route('GET', 'web', 'documents/{name}', public=True)
def document(req):
    return pdf(req.params['name'])


@route('GET', 'web', 'pages/{name}', public=True)
@route('GET', 'v1', 'pages/{name}', public=True)
def page(req):
    n = req.params['name']
    return Raw('<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head>'
               '<body><h1>%s</h1><p>Stand-in page of the bank.</p></body></html>' % (n, n), 'text/html; charset=utf-8')
