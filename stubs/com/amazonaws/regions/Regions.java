// Stand-in for the AWS SDK's Regions: the AWS regions the app uploads to.
package com.amazonaws.regions;

public enum Regions {
    AP_NORTHEAST_1, AP_SOUTH_1
}
