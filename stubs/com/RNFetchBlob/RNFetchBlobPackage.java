// Stand-in for rn-fetch-blob's package: its module runs file transfers that JS asks for; no JS runs here, so it adds nothing.
package com.RNFetchBlob;

import com.facebook.react.ReactPackage;

public class RNFetchBlobPackage implements ReactPackage {
}
