// Stand-in for the Umeng social SDK's SocializeEntity: a plain stand-in with no real share or
// login service. None is ever handed out (callbacks receive null).
package com.umeng.socialize.bean;

public class SocializeEntity {
}
