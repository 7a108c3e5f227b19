// Stand-in for the AWS Kinesis Firehose recorder, whose library is not served: the app only
// names the type and never builds or calls one.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

public class KinesisFirehoseRecorder {
}
