package ir.mahdi.mzip.zip;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

/**
 * Stand-in for the mzip library's ZipArchive (no registry serves it): unzipping hands on to zip4j.
 */
public class ZipArchive {
    //解压zip到目录，password为空时不用密码
    public static void unzip(String zipFile, String targetDir, String password) throws ZipException {
        ZipFile zip = password == null || password.isEmpty()
                ? new ZipFile(zipFile) : new ZipFile(zipFile, password.toCharArray());
        zip.extractAll(targetDir);
    }
}
