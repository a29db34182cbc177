#!/usr/bin/env python3
# Writes src/main/assets/urlConfig.json, the app's URL settings read by BaseUrlManager, pointing every
# URL key the code reads at the local stand-in server: key K -> http://127.0.0.1:PORT/K/ (same for
# live, stage and production). Values are stored in the form BaseUrlManager reads (CryptoHelper:
# AES-CBC, key from the passphrase, a 16-byte block in front). Run from the root:
#   python3 tools/urlconfig.py [PORT]        (default 8089; needs openssl)
import base64, hashlib, json, os, re, subprocess, sys

PORT = sys.argv[1] if len(sys.argv) > 1 else '8089'
ROOT = 'src/main/java'
# Settings that are not URLs: a value made from the key's name.
TEXT = {'userDetailAccessKey': 'local', 'default': 'local', 'encryptedValue': 'local', 'dortaRixMerchantId': 'local',
        'dortaRixClientId': 'local', 'unbxdKey': 'local', 'listingFilePath': 'listing.html',
        'shareText': 'Share text', 'appsflyerBrandDomain': '127.0.0.1', 'screenshotRestrictedUrls': '',
        'deepLinkData': '', 'webviewCommonUrls': 'http://127.0.0.1:%s/web/manifest.json' % PORT,
        'cookieWebview': 'home.html',
        'profile': 'http://127.0.0.1:%s/web/profile.html' % PORT,
        'paymentSuccess': 'http://127.0.0.1:%s/cartNew/thankyou' % PORT}

keys = set()
for d, _, fs in os.walk(ROOT):
    for f in fs:
        if not f.endswith('.java'):
            continue
        s = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
        keys.update(re.findall(r'\b(?:resolveUrl|getShoppingUrlConfigModel|getCommunityUrl|getConfigValue|getEnvironmentURL|url)'
                               r'\(\s*(?:[\w.]+\s*,\s*)?"([^"]+)"', s))
        if f == 'BaseUrlCommunity.java':  # keys held in locals before getCommunityUrl
            keys.update(re.findall(r'String \w+ = "(\w+)"\s*;', s))
        if f in ('ShoppingUrls.java', 'AppConfig.java') and d.endswith('config4'):  # url(a ? "x" : "y"), image("x", id), list("x")
            for line in s.splitlines():
                if re.search(r'\b(?:url|image|list)\(', line):
                    keys.update(re.findall(r'"(\w+)"', line))

key = hashlib.sha256(b'DECRYPTION_PASSPHRASE_PLACEHOLDER').hexdigest()[:32].encode().hex()


def enc(text):
    if not text:
        return ''
    out = subprocess.run(['openssl', 'enc', '-aes-256-cbc', '-K', key, '-iv', '00' * 16, '-A', '-base64'],
                         input=b'0123456789abcdef' + text.encode(), capture_output=True, check=True).stdout
    return out.decode().strip()


env = {k: enc(TEXT.get(k, 'http://127.0.0.1:%s/%s/' % (PORT, k))) for k in sorted(keys)}
os.makedirs('src/main/assets', exist_ok=True)
with open('src/main/assets/urlConfig.json', 'w') as f:
    json.dump({'live': env, 'stage': env, 'production': env}, f, indent=1, sort_keys=True)
print(len(keys), 'keys written to src/main/assets/urlConfig.json')
