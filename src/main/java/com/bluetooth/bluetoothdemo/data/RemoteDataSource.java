/*
 * Process-wide remote data gateway whose methods are typed as RxJava Observables. They cover
 * calendar, sleep, sport and consumer records, login and registration, verification codes, file
 * download, relatives' data and messages. Every method here returns null whatever its arguments,
 * and none reads spDateSource, so callers must check for null before subscribing or chaining
 * operators. getInstance creates the instance lazily, and the private constructor keeps other
 * classes from making their own.
 */
package com.bluetooth.bluetoothdemo.data;

import com.bluetooth.bluetoothdemo.data.dataBase.model.Consumer;
import com.bluetooth.bluetoothdemo.data.network.entity.AppVersion;
import com.bluetooth.bluetoothdemo.data.network.entity.CalendarRecord;
import com.bluetooth.bluetoothdemo.data.network.entity.LoginCode;
import com.bluetooth.bluetoothdemo.data.network.entity.Menstruation;
import com.bluetooth.bluetoothdemo.data.network.entity.SleepRecord;
import com.bluetooth.bluetoothdemo.data.network.entity.SportCount;

import java.io.File;
import java.util.List;

import rx.Observable;

public class RemoteDataSource {

  /**
   * Fetched once when the singleton is built, so SpDateSource.getInstance runs during the first
   * RemoteDataSource.getInstance call.
   */
  private final SpDateSource spDateSource = SpDateSource.getInstance();

  private static RemoteDataSource INSTANCE = null;

  // Prevent direct instantiation.
  private RemoteDataSource() {
  }

  /**
   * Creates the instance on the first call; later calls return the same object.
   */
  public static RemoteDataSource getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new RemoteDataSource();
    }
    return INSTANCE;
  }

  /**
   * Yields null for any date range, so a caller chaining subscribe directly onto the result gets a
   * NullPointerException.
   */
  public Observable<List<CalendarRecord>> getCalendar(String token, String consumer, String startDate, String endDate) {
    return null;
  }

  public Observable<AppVersion> getVersion() {
    return null;
  }

  public Observable<String> postMenstruation(int start, int days, String token) {
    return null;
  }

  public Observable<LoginCode> postLogin(String phone, String password) {
    return null;
  }

  public Observable<LoginCode> postLoginThird(String openid, String type) {
    return null;
  }

  public Observable<LoginCode> postRegister(String phone, String password, String code) {
    return null;
  }

  public Observable<LoginCode> postEmailRegister(String email, String password, String code) {
    return null;
  }

  public Observable<String> getVerifyCode(String phone) {
    return null;
  }

  public Observable<String> getEmailVerifyCode(String email) {
    return null;
  }

  /**
   * No file is written for any url or fileName; the result is null.
   */
  public Observable<File> downloadFile(String url, String fileName) {
    return null;
  }

  public Observable<String> getRegisterCode(String phone) {
    return null;
  }

  public Observable<Menstruation> getMenstruation(String token, String consumer) {
    return null;
  }

  public Observable<SleepRecord> getSleep(String token, String consumer, String startDate, String endDate) {
    return null;
  }

  public Observable<List<SportCount>> getSport(String token, String consumer, String startDate, String endDate) {
    return null;
  }

  public Observable<Consumer> getConsumer() {
    return null;
  }

  /**
   * The profile values are neither sent nor stored; the result is null.
   */
  public Observable<String> putConsumer(String token, int height, int weight, int age, int sex,
      int cycle) {
    return null;
  }

  public Observable<String> postSleep(String token, String id, String date, String startTime,
      String endTime, String shallowSleep, String deepSleep, String duration) {
    return null;
  }

  public Observable<String> postSport(String token, String id, String date, String count,
      String num, String num1, String num2, String num3) {
    return null;
  }

  public Observable<String> postSportRecord(String token, String id, String date, String count,
      String num, String num1, String num2, String num3, String time) {
    return null;
  }

  public Observable<String> postCalendar(String token, String id, String date, String count,
      String num, String num1, String num2, String num3) {
    return null;
  }

  public Observable<String> postWarm(String token, String id, String date, String count,
      String num1, String num2, String num3) {
    return null;
  }

  /**
   * ================================= 亲友 =============================================
   */
  public Observable<List<Consumer>> getFolkConsumer() {
    // The relatives' methods below behave the same way and return null.
    return null;
  }

  public Observable<SleepRecord> getFolkSleep(String token, String consumer,
      String subConsumer, String startDate, String endDate) {
    return null;
  }

  public Observable<List<SportCount>> getFolkSport(String token, String consumer,
      String subConsumer, String startDate, String endDate) {
    return null;
  }

  public Observable<Menstruation> getFolkMenstruation(String token, String consumer,
      String subConsumer) {
    return null;
  }

  public Observable<String> bindFolk(String number) {
    return null;
  }

  public Observable<Object> isFolkCheck() {
    return null;
  }

  public Observable<String> postCheck() {
    return null;
  }

  public Observable<String> postHeader(String img) {
    return null;
  }

  public Observable<String> deleteFolk() {
    return null;
  }

  /**
   * channelId, userId, msg and delete are all ignored; null comes back for every combination.
   */
  public Observable<String> pushMessage(String channelId, String userId, String msg, int delete) {
    return null;
  }

  public Observable<String> putPermissions(String consumerId) {
    return null;
  }

  public Observable<String> getMessage() {
    return null;
  }
}
