// Stand-in for the Umeng update SDK's UpdateResponse: a plain stand-in with no real update
// service. No update is ever offered, so none is ever handed out.
package com.umeng.update;

public class UpdateResponse {
}
