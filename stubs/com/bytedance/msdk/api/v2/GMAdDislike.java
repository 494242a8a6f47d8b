// Stand-in for the GroMore mediation SDK's GMAdDislike (dislike dialog); only the type is named.
package com.bytedance.msdk.api.v2;

public interface GMAdDislike {
}
