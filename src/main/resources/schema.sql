CREATE DATABASE IF NOT EXISTS webmirror;
USE webmirror;
CREATE TABLE IF NOT EXISTS rnc (id INT, name TEXT);
CREATE TABLE IF NOT EXISTS abw_server (serv_id INT, serv_name TEXT);
CREATE TABLE IF NOT EXISTS abw_update (device TEXT, lastrow INT, sysupdate DATETIME);
CREATE TABLE IF NOT EXISTS abw_key (device TEXT, keyname TEXT);
CREATE USER IF NOT EXISTS 'velrovik'@'localhost' IDENTIFIED BY 'velrovik';
GRANT ALL ON webmirror.* TO 'velrovik'@'localhost';
