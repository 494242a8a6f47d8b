// Stand-in for the GroMore mediation SDK's TTBaseAd; only the type is named.
package com.bytedance.msdk.base;

public class TTBaseAd {
}
