/*
 * Stand-in for libcocos2dcpp.so, the native game (Cocos2d-x engine and the C++ game), which is not
 * in this repository. It only lets IceBucketChallenge's System.loadLibrary("cocos2dcpp") succeed.
 */
int cocos2dcpp_stand_in;
