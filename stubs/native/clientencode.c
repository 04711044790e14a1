/*
 * Stand-in for libclientencode, the base library ClientEncode loads before its wrapper. The
 * encryption itself is the Java stand-in com.alvoto.ctp.clientencode.clientencodeJNI (keys are
 * settings there); this library only has to load.
 */
int clientencode_loaded(void)
{
    return 1;
}
